/*
 * Connects the login view to the login model. login shows the progress dialog and hands the
 * credentials to the model, with this presenter as the listener. Each callback hides the dialog
 * before showing the parsed response, an error message or a no-network alert, so the dialog opened
 * in login closes on every outcome.
 */
package com.landetec.epwp.module.login.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.login.model.LoginModel;
import com.landetec.epwp.module.login.model.LoginModelImpl;
import com.landetec.epwp.module.login.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter, BaseModelImpl.OnBaseCallbackListener {

     LoginView mLoginView;
     LoginModel mLoginModel;

    public LoginPresenterImpl(LoginView mLoginView) {
        this.mLoginView = mLoginView;
        this.mLoginModel=new LoginModelImpl();
    }

    @Override
    public void login(Context context, String username, String password) {
        // The dialog is shown before the model call, because the offline path calls onNotNetwork
        // straight away and hides it again.
        mLoginView.showProgressDialog();
        mLoginModel.login(context,username,password,this);
    }

    @Override
    public void onSuccess(Object object) {
        mLoginView.hideProgressDialog();
        mLoginView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object object) {
        mLoginView.hideProgressDialog();
        mLoginView.showErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        mLoginView.hideProgressDialog();
        mLoginView.showNotNetworkAlertDialog();
    }
}
