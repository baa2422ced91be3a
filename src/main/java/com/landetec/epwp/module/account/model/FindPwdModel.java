/*
 * Declares two calls: one submits a mobile number with a code, and the other requests a code for a
 * mobile number, each reporting to its own listener type.
 */
package com.landetec.epwp.module.account.model;

import android.content.Context;

import com.landetec.epwp.module.register.model.RegisterModelImpl;

public interface FindPwdModel {
    void findpwd(Context context, String mobile, String scode,
                 FindPwdModelImpl.OnFindPwdCallbackListener onFindPwdCallbackListener);
    void getcode(Context context, String mobile,
                 RegisterModelImpl.OnGetSmsCodeCallbackListener onGetSmsCodeCallbackListener);
}
