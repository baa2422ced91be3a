/*
 * Adds a single callback, switchToHomeView, to the BaseView contract, which implementing screens
 * must provide.
 */
package com.landetec.epwp.module.home.view;

import com.landetec.epwp.base.view.BaseView;

public interface MainView extends BaseView {

    void switchToHomeView();
}
