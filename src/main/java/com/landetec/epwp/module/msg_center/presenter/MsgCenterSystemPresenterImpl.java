/*
 * Connects the system notice view to its model. A load call shows the progress dialog, then
 * requests a page with this object as the listener. Each callback hides the dialog before showing
 * the result, an error message or a no-network alert.
 */
package com.landetec.epwp.module.msg_center.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.msg_center.model.MsgCenterSystemModel;
import com.landetec.epwp.module.msg_center.model.MsgCenterSystemModelImpl;
import com.landetec.epwp.module.msg_center.view.MsgCenterSystemView;

public class MsgCenterSystemPresenterImpl implements MsgCenterSystemPresenter, BaseModelImpl.OnBaseCallbackListener {

    private MsgCenterSystemView msgCenterSystemView;
    private MsgCenterSystemModel msgCenterSystemModel;

    public MsgCenterSystemPresenterImpl(MsgCenterSystemView msgCenterSystemView) {
        this.msgCenterSystemView = msgCenterSystemView;
        msgCenterSystemModel = new MsgCenterSystemModelImpl();
    }

    @Override
    public void loadData(Context context, String type, int page,UserBean userBean) {
        // The show comes first so that a synchronous onNotNetwork from the model, when offline,
        // hides a dialog that is already shown.
        msgCenterSystemView.showProgressDialog();
        // The type argument is passed on unchanged to the model.
        msgCenterSystemModel.loadNews(context, type, page,userBean, this);
    }

    @Override
    public void onSuccess(Object o) {
        msgCenterSystemView.hideProgressDialog();
        msgCenterSystemView.onSuccessView(o);
    }

    @Override
    public void onFailed(Object o) {
        msgCenterSystemView.hideProgressDialog();
        // The argument is the exception text that the model passes, shown as the error message.
        msgCenterSystemView.showErrorDialog(o.toString());
    }

    @Override
    public void onNotNetwork() {
        msgCenterSystemView.hideProgressDialog();
        msgCenterSystemView.showNotNetworkAlertDialog();
    }
}
