/*
 * Declares the view-facing calls to submit a mobile number with its code and to request a code for
 * that number.
 */
package com.landetec.epwp.module.account.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface FindPwdPresenter extends BasePresenter {
    void findpwd(Context context, String mobile, String scode);
    void getcode(Context context, String mobile);
}
