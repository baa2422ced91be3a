/*
 * Connects a HelpCenterView to HelpCenterModelImpl and acts as the model's callback. The model
 * result goes to the view as onSuccessView, showErrorDialog or showNotNetworkAlertDialog. Each of
 * these is preceded by hideProgressDialog, although loading never calls showProgressDialog first.
 */
package com.landetec.epwp.module.offer_help.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.offer_help.model.HelpCenterModel;
import com.landetec.epwp.module.offer_help.model.HelpCenterModelImpl;
import com.landetec.epwp.module.offer_help.view.HelpCenterView;

/**
 * 公益资讯
 */

public class HelpCenterPresenterImpl implements HelpCenterPresenter, BaseModelImpl.OnBaseCallbackListener {

    private static final String TAG = "PublicWelfarePresenterImpl";
    private HelpCenterView helpCenterView;
    private HelpCenterModel helpCenterModel;

    public HelpCenterPresenterImpl(HelpCenterView helpCenterView) {
        this.helpCenterView = helpCenterView;
        helpCenterModel = new HelpCenterModelImpl();
    }

    @Override
    public void loadPublicWelfareDatas(Context context, String type, String q, int pageIndex) {
        // The pageIndex is forwarded unchanged as the model's page parameter.
        helpCenterModel.loadPublicWelfareNews(context,type,q,pageIndex,this);
    }

    @Override
    public void onSuccess(Object o) {
        helpCenterView.hideProgressDialog();
        helpCenterView.onSuccessView(o);
    }

    @Override
    public void onFailed(Object o) {
        helpCenterView.hideProgressDialog();
        helpCenterView.showErrorDialog(o.toString());
    }

    @Override
    public void onNotNetwork() {
        helpCenterView.hideProgressDialog();
        helpCenterView.showNotNetworkAlertDialog();
    }
}
