/*
 * Drives the registration screen. Each request shows a progress dialog and passes itself to the
 * model as the listener, and each model callback hides the dialog before updating the view.
 * Sign-up success goes to onSuccessView and code success to getSmsCodeSuccessView, while both
 * kinds of failure share showErrorDialog.
 */
package com.landetec.epwp.module.register.presenter;

import android.content.Context;

import com.landetec.epwp.module.register.model.RegisterModel;
import com.landetec.epwp.module.register.model.RegisterModelImpl;
import com.landetec.epwp.module.register.view.RegisterView;

/**
 * Implements both listener interfaces, so the one onNotNetwork method below answers for either
 * request.
 */
public class RegisterPresenterImpl implements RegisterPresenter, RegisterModelImpl.OnRegisterCallbackListener, RegisterModelImpl.OnGetSmsCodeCallbackListener {

    RegisterView mRegisterView;
    RegisterModel mRegisterModel;

    public RegisterPresenterImpl(RegisterView registerView) {
        this.mRegisterView = registerView;
        mRegisterModel = new RegisterModelImpl();
    }

    @Override
    public void register(Context context, String uname, String username, String password, String scode, long timestamp) {
        mRegisterView.showProgressDialog();
        mRegisterModel.register(context, uname, username, password, scode, timestamp, this);
    }

    @Override
    public void getcode(Context context, String phone, int type, long timestamp) {
        mRegisterView.showProgressDialog();
        mRegisterModel.getcode(context, phone, type, timestamp, this);
    }

    @Override
    public void onRegisterSuccess(Object response) {
        mRegisterView.hideProgressDialog();
        mRegisterView.onSuccessView(response);
    }

    @Override
    public void onRegisterFailed(Object msg) {
        mRegisterView.hideProgressDialog();
        // msg is the exception text from the model, so toString returns it unchanged.
        mRegisterView.showErrorDialog(msg.toString());
    }

    @Override
    public void onSmsCodeSuccess(Object response) {
        mRegisterView.hideProgressDialog();
        mRegisterView.getSmsCodeSuccessView(response);
    }

    @Override
    public void onSmsCodeFailed(Object msg) {
        mRegisterView.hideProgressDialog();
        mRegisterView.showErrorDialog(msg.toString());
    }

    /**
     * Shared by register and getcode, so the alert cannot tell which request lacked a network.
     */
    @Override
    public void onNotNetwork() {
        mRegisterView.hideProgressDialog();
        mRegisterView.showNotNetworkAlertDialog();
    }
}
