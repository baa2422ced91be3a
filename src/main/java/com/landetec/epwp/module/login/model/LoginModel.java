/*
 * Contract for a login request whose result arrives through the given callback listener.
 */
package com.landetec.epwp.module.login.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface LoginModel {
    public void login(Context context, String username, String password, BaseModelImpl.OnBaseCallbackListener listener);
}
