/*
 * Connects a details view to HelpCenterDetailsModelImpl and registers itself as the model's
 * callback. A request shows the view's progress dialog before loading. Each of the three outcomes
 * hides that dialog before forwarding: success, failure or no network.
 */
package com.landetec.epwp.module.offer_help.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.offer_help.model.HelpCenterDetailsModel;
import com.landetec.epwp.module.offer_help.model.HelpCenterDetailsModelImpl;
import com.landetec.epwp.module.offer_help.view.HelpCenterDetailsView;

/**
 * 帮扶中心详情
 */

public class HelpCenterDetailsPresenterImpl implements HelpCenterDetailsPresenter,BaseModelImpl.OnBaseCallbackListener{
    private HelpCenterDetailsView helpCenterDetailsView;
    private HelpCenterDetailsModel helpCenterDetailsModel;

    public HelpCenterDetailsPresenterImpl(HelpCenterDetailsView helpCenterDetailsView) {
        this.helpCenterDetailsView = helpCenterDetailsView;
        helpCenterDetailsModel = new HelpCenterDetailsModelImpl();
    }
    @Override
    public void getHelpCenterDetails(Context context, String weiba_id) {
        helpCenterDetailsView.showProgressDialog();
        // The presenter itself is the model callback, so results arrive at onSuccess, onFailed or
        // onNotNetwork below.
        helpCenterDetailsModel.loadHelpCenterDetails(context,weiba_id,this);
    }

    @Override
    public void onSuccess(Object o) {
        helpCenterDetailsView.hideProgressDialog();
        helpCenterDetailsView.onSuccessView(o);
    }

    @Override
    public void onFailed(Object o) {
        helpCenterDetailsView.hideProgressDialog();
        // The failure payload is turned into text with toString(); the model passes the
        // exception's string.
        helpCenterDetailsView.showErrorDialog(o.toString());

    }

    @Override
    public void onNotNetwork() {
        helpCenterDetailsView.hideProgressDialog();
        helpCenterDetailsView.showNotNetworkAlertDialog();
    }
}
