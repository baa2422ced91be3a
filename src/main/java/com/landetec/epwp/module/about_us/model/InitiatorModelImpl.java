/*
 * Implements the load operation with an empty body, so calling it does nothing.
 */
package com.landetec.epwp.module.about_us.model;

public class InitiatorModelImpl implements InitiatorModel {

    @Override
    public void loadData() {

    }
}
