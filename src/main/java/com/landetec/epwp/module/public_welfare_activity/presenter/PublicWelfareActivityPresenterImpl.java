/*
 * Passes page requests for a module to the list model and sends each of its three outcomes to the
 * view. Each outcome first hides the progress dialog, then shows the data, the error text or a
 * no-network alert.
 */
package com.landetec.epwp.module.public_welfare_activity.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.public_welfare_activity.model.PublicWelfareActivityModel;
import com.landetec.epwp.module.public_welfare_activity.model.PublicWelfareActivityModelImpl;
import com.landetec.epwp.module.public_welfare_activity.view.PublicWelfareActivityView;

public class PublicWelfareActivityPresenterImpl implements PublicWelfareActivityPresenter, BaseModelImpl.OnBaseCallbackListener {

    private static final String TAG = "PublicWelfareActivityPresenterImpl";
    private PublicWelfareActivityView publicWelfareView;

    /**
     * Created in the constructor, so each presenter owns its own model instance.
     */
    private PublicWelfareActivityModel mNewsModel;

    public PublicWelfareActivityPresenterImpl(PublicWelfareActivityView newsView) {
        this.publicWelfareView = newsView;
        mNewsModel = new PublicWelfareActivityModelImpl();
    }

    /**
     * Shows no progress dialog itself, though every callback below hides one.
     */
    @Override
    public void loadNews(Context context, String module, int page, String uid) {
        // The model takes the listener before the uid, unlike this method's parameter
        // order.
        mNewsModel.loadNews(context, module, page, this, uid);
    }

    @Override
    public void onSuccess(Object response) {
        publicWelfareView.hideProgressDialog();
        publicWelfareView.onSuccessView(response);
    }

    @Override
    public void onFailed(Object msg) {
        publicWelfareView.hideProgressDialog();
        // msg must be non-null because toString is called on it.
        publicWelfareView.showErrorDialog(msg.toString());
    }

    @Override
    public void onNotNetwork() {
        publicWelfareView.hideProgressDialog();
        publicWelfareView.showNotNetworkAlertDialog();
    }
}
