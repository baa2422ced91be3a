/*
 * Declares the two registration network calls, each taking a client timestamp and reporting
 * through a listener type nested in RegisterModelImpl.
 */
package com.landetec.epwp.module.register.model;

import android.content.Context;

public interface RegisterModel {

    public void register(Context context, String uname, String username, String password, String scode,  long timestamp, RegisterModelImpl.OnRegisterCallbackListener onRegisterCallbackListener);

    public void getcode(Context context, String phone, int type, long timestamp, RegisterModelImpl.OnGetSmsCodeCallbackListener onGetSmsCodeCallbackListener);

}
