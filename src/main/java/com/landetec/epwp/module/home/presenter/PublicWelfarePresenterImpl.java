/*
 * Forwards feed list requests to a PublicWelfareModelImpl and relays each outcome to a
 * PublicWelfareView, acting as the model's listener. Every outcome hides the progress dialog
 * before the view is updated with the parsed list, an error message or a no-network alert.
 */
package com.landetec.epwp.module.home.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.home.model.PublicWelfareModel;
import com.landetec.epwp.module.home.model.PublicWelfareModelImpl;
import com.landetec.epwp.module.home.view.PublicWelfareView;

public class PublicWelfarePresenterImpl implements PublicWelfarePresenter, BaseModelImpl.OnBaseCallbackListener {

    private static final String TAG = "PublicWelfarePresenterImpl";
    private PublicWelfareView publicWelfareView;
    private PublicWelfareModel mNewsModel;

    public PublicWelfarePresenterImpl(PublicWelfareView newsView) {
        this.publicWelfareView = newsView;
        mNewsModel = new PublicWelfareModelImpl();
    }


    @Override
    public void loadNews(Context context, String type, String q, int pageIndex, String token, String uid) {

        // Arguments pass to the model unchanged, but in the model's order: this presenter is
        // inserted as the listener between pageIndex and token.
        mNewsModel.loadNews(context, type, q, pageIndex, this, token, uid);

    }


    @Override
    public void onSuccess(Object object) {
        publicWelfareView.hideProgressDialog();
        publicWelfareView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object object) {
        publicWelfareView.hideProgressDialog();
        // The failure object is the exception text from the model, and it is shown as the error
        // message.
        publicWelfareView.showErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        publicWelfareView.hideProgressDialog();
        publicWelfareView.showNotNetworkAlertDialog();
    }

}
