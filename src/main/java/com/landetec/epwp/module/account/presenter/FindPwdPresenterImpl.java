/*
 * Drives a screen that requests a code and then submits it. It implements both model listener
 * types, so one instance receives the results of getcode and findpwd alike. Each call shows the
 * progress dialog and each outcome hides it, then routes to a view method specific to the request
 * that finished. onNotNetwork is shared by both.
 */
package com.landetec.epwp.module.account.presenter;

import android.content.Context;

import com.landetec.epwp.module.account.model.FindPwdModel;
import com.landetec.epwp.module.account.model.FindPwdModelImpl;
import com.landetec.epwp.module.account.view.FindPwdView;
import com.landetec.epwp.module.register.model.RegisterModelImpl;
import com.landetec.epwp.utils.LogUtils;

public class FindPwdPresenterImpl implements FindPwdPresenter,
        FindPwdModelImpl.OnFindPwdCallbackListener, RegisterModelImpl.OnGetSmsCodeCallbackListener{
    FindPwdView mFindPwdView;
    FindPwdModel mFindPwdModel;

    public FindPwdPresenterImpl(FindPwdView mFindPwdView) {
        this.mFindPwdView = mFindPwdView;
        mFindPwdModel = new FindPwdModelImpl();
    }

    @Override
    public void findpwd(Context context, String mobile, String scode) {
        mFindPwdView.showProgressDialog();
        mFindPwdModel.findpwd(context, mobile, scode, this);
    }

    @Override
    public void getcode(Context context, String mobile) {
        // Both requests share one progress dialog; if both run at once, the first reply hides it
        // while the other is still pending.
        mFindPwdView.showProgressDialog();
        mFindPwdModel.getcode(context, mobile, this);
    }

    @Override
    public void onFindPwdSuccess(Object object) {
        mFindPwdView.hideProgressDialog();
        mFindPwdView.onSuccessView(object);
    }

    @Override
    public void onFindPwdFailed(Object object) {
        // Here object is the raw exception from the model, so toString gives its class and
        // message.
        LogUtils.eLog("onSmsCodeFailed:" + object.toString());
        mFindPwdView.hideProgressDialog();
        mFindPwdView.showErrorDialog(object.toString());
    }

    @Override
    public void onSmsCodeSuccess(Object object) {
        mFindPwdView.hideProgressDialog();
        mFindPwdView.getSmsCodeSuccessView(object);
    }

    @Override
    public void onSmsCodeFailed(Object object) {
        // Here object is already the exception text the model built.
        LogUtils.eLog("onSmsCodeFailed:" + object.toString());
        mFindPwdView.hideProgressDialog();
        mFindPwdView.showSmsCodeErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        mFindPwdView.hideProgressDialog();
        mFindPwdView.showNotNetworkAlertDialog();
    }
}
