/*
 * Binds a PublicWelfareDetailsView to a PublicWelfareDetailsModelImpl and serves as that model's
 * listener. A load shows the progress dialog and passes feed_id to the model. Whichever outcome
 * arrives, the dialog is hidden first, and then the view gets the parsed response, the error text
 * or a no-network alert.
 */
package com.landetec.epwp.module.home.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.home.model.PublicWelfareDetailsModel;
import com.landetec.epwp.module.home.model.PublicWelfareDetailsModelImpl;
import com.landetec.epwp.module.home.view.PublicWelfareDetailsView;

public class PublicWelfareDetailsPresenterImpl implements PublicWelfareDetailsPresenter, BaseModelImpl.OnBaseCallbackListener {

    private PublicWelfareDetailsView publicWelfareDetailsView;
    private PublicWelfareDetailsModel publicWelfareDetailsModel;

    public PublicWelfareDetailsPresenterImpl(PublicWelfareDetailsView publicWelfareDetailsView) {
        this.publicWelfareDetailsView = publicWelfareDetailsView;
        publicWelfareDetailsModel = new PublicWelfareDetailsModelImpl();
    }

    @Override
    public void onSuccess(Object object) {
        publicWelfareDetailsView.hideProgressDialog();
        publicWelfareDetailsView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object object) {
        publicWelfareDetailsView.hideProgressDialog();
        // The model passes exception text as the failure object, so toString yields that message
        // for the dialog.
        publicWelfareDetailsView.showErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        publicWelfareDetailsView.hideProgressDialog();
        publicWelfareDetailsView.showNotNetworkAlertDialog();
    }

    @Override
    public void loadPublicWelfareDetailsData(Context context, String feed_id) {
        // feed_id is forwarded unchanged, and the outcome comes back through the callbacks above.
        publicWelfareDetailsView.showProgressDialog();
        publicWelfareDetailsModel.loadPublicWelfareDetails(context,feed_id,this);
    }
}
