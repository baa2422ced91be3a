/*
 * Connects the about-us view to its model. loadNews hands this presenter to the model as its
 * callback, and each of the three outcomes first hides the view's progress dialog, then shows the
 * data, an error dialog or a no-network alert.
 */
package com.landetec.epwp.module.about_us.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.about_us.model.AboutUsModel;
import com.landetec.epwp.module.about_us.model.AboutUsModelImpl;
import com.landetec.epwp.module.about_us.view.AboutUsView;

public class AboutUsPresenterImpl implements AboutUsPresenter, BaseModelImpl.OnBaseCallbackListener {


    Context context;
    private AboutUsModel aboutUsModel;
    private AboutUsView aboutUsView;

    public AboutUsPresenterImpl(Context context, AboutUsView aboutUsView) {
        this.context = context;
        this.aboutUsView = aboutUsView;
        aboutUsModel = new AboutUsModelImpl();
    }

    @Override
    public void loadNews(Context context) {
        // Uses the context passed to this call, not the one stored by the constructor.
        aboutUsModel.loadDatas(context, this);

    }

    @Override
    public void onSuccess(Object data) {
        aboutUsView.hideProgressDialog();
        aboutUsView.onSuccessView(data);

    }

    @Override
    public void onFailed(Object error) {
        aboutUsView.hideProgressDialog();
        // The model passes exception text here, so error is expected to be non-null.
        aboutUsView.showErrorDialog(error.toString());
    }

    @Override
    public void onNotNetwork() {
        aboutUsView.hideProgressDialog();
        aboutUsView.showNotNetworkAlertDialog();
    }
}
