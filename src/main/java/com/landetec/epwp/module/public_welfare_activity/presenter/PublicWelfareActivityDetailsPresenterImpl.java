/*
 * Connects a details screen to the home module's details model. The request shows a progress
 * dialog, then starts the load with this object as the listener. Whichever of the three callbacks
 * fires hides the dialog, then shows the data, an error or a no-network alert.
 */
package com.landetec.epwp.module.public_welfare_activity.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.home.model.PublicWelfareDetailsModel;
import com.landetec.epwp.module.home.model.PublicWelfareDetailsModelImpl;
import com.landetec.epwp.module.home.view.PublicWelfareDetailsView;

public class PublicWelfareActivityDetailsPresenterImpl implements PublicWelfareActivityDetailsPresenter, BaseModelImpl.OnBaseCallbackListener {
    private PublicWelfareDetailsModel publicWelfareDetailsModel;
    private PublicWelfareDetailsView publicWelfareDetailsView;

    public PublicWelfareActivityDetailsPresenterImpl(PublicWelfareDetailsView publicWelfareDetailsView) {
        this.publicWelfareDetailsView = publicWelfareDetailsView;
        this.publicWelfareDetailsModel = new PublicWelfareDetailsModelImpl();
    }

    @Override
    public void getPublicWelfareActivityDetails(Context context, String weiba_id) {
        // The dialog is shown before the load starts, so a callback that arrives at once still
        // finds it open to hide.
        publicWelfareDetailsView.showProgressDialog();
        publicWelfareDetailsModel.loadPublicWelfareDetails(context, weiba_id, this);
    }

    @Override
    public void onSuccess(Object response) {
        publicWelfareDetailsView.hideProgressDialog();
        publicWelfareDetailsView.onSuccessView(response);
    }

    @Override
    public void onFailed(Object msg) {
        publicWelfareDetailsView.hideProgressDialog();
        // msg must not be null, since its toString result becomes the error text.
        publicWelfareDetailsView.showErrorDialog(msg.toString());
    }

    @Override
    public void onNotNetwork() {
        publicWelfareDetailsView.hideProgressDialog();
        publicWelfareDetailsView.showNotNetworkAlertDialog();
    }
}
