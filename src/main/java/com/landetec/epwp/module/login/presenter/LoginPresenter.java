/*
 * Presenter contract that adds a login call to BasePresenter for the login screen.
 */
package com.landetec.epwp.module.login.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface LoginPresenter extends BasePresenter {
     public void login(Context context, String username, String password);
}
