/*
 * Declares a single navigation switch, keyed by an int item id.
 */
package com.landetec.epwp.module.home.presenter;

public interface MainPresenter {
    void switchNavigation(int itemId);
}
