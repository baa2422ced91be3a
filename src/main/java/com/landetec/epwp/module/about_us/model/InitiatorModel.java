/*
 * Declares a single load operation that takes no arguments and returns nothing.
 */
package com.landetec.epwp.module.about_us.model;

public interface InitiatorModel{

    void loadData();
}
