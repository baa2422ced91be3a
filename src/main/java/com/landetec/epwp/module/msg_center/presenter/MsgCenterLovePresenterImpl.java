/*
 * Connects the "digg" notification view to its model. A load call asks the model for a page with
 * this object as the listener and shows the progress dialog. Success hands the parsed response to
 * the view, and a missing network shows an alert. In every case the dialog is hidden first.
 */
package com.landetec.epwp.module.msg_center.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.msg_center.model.MsgCenterLoveModel;
import com.landetec.epwp.module.msg_center.model.MsgCenterLoveModelImpl;
import com.landetec.epwp.module.msg_center.view.MsgCenterLoveView;

public class MsgCenterLovePresenterImpl implements MsgCenterLovePresenter, BaseModelImpl.OnBaseCallbackListener {

    private MsgCenterLoveView msgCenterLoveView;
    private MsgCenterLoveModel msgCenterLoveModel;

    public MsgCenterLovePresenterImpl(MsgCenterLoveView msgCenterLoveView) {
        this.msgCenterLoveView = msgCenterLoveView;
        msgCenterLoveModel = new MsgCenterLoveModelImpl();
    }

    @Override
    public void loadLoveData(Context context, int page, UserBean userBean) {
        // The load type is passed as null.
        msgCenterLoveModel.loadLoveMsg(context, null, page, userBean, this);
        msgCenterLoveView.showProgressDialog();
    }


    @Override
    public void onSuccess(Object o) {
        msgCenterLoveView.hideProgressDialog();
        msgCenterLoveView.onSuccessView(o);
    }

    @Override
    public void onFailed(Object o) {
        // On failure only the dialog is hidden, and the user sees no error message.
        msgCenterLoveView.hideProgressDialog();
    }

    @Override
    public void onNotNetwork() {
        msgCenterLoveView.hideProgressDialog();
        msgCenterLoveView.showNotNetworkAlertDialog();
    }
}
