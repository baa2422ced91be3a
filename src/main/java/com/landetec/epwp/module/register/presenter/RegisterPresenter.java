/*
 * Declares the registration actions a screen can start: submitting the sign-up form and requesting
 * an SMS verification code.
 */
package com.landetec.epwp.module.register.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface RegisterPresenter extends BasePresenter {
    
    void register(Context context, String uname, String username, String password, String scode, long timestamp);
    
    void getcode(Context context, String phone, int type, long timestamp);

}
