/*
 * Connects the comment notification view to its model. A load call shows the progress dialog and
 * asks the model for a page, passing this object as the listener. Each of the three listener
 * callbacks hides the dialog first and then shows the data, an error message or a no-network
 * alert.
 */
package com.landetec.epwp.module.msg_center.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.msg_center.model.MsgCenterCommentModel;
import com.landetec.epwp.module.msg_center.model.MsgCenterCommentModelImpl;
import com.landetec.epwp.module.msg_center.view.MsgCenterCommentView;

public class MsgCenterCommentPresenterImpl implements MsgCenterCommentPresenter, BaseModelImpl.OnBaseCallbackListener {

    private MsgCenterCommentView msgCenterCommentView;
    private MsgCenterCommentModel msgCenterCommentModel;

    public MsgCenterCommentPresenterImpl(MsgCenterCommentView msgCenterCommentView) {
        this.msgCenterCommentView = msgCenterCommentView;
        // The model is created here rather than passed in, so every presenter owns its own loader.
        msgCenterCommentModel = new MsgCenterCommentModelImpl();
    }

    @Override
    public void loadCenterCommentData(Context context, UserBean userBean, int page) {
        // The dialog is shown before the request, because when offline the model calls
        // onNotNetwork synchronously, and that hide must come after this show.
        msgCenterCommentView.showProgressDialog();
        msgCenterCommentModel.loadNewComments(context, userBean, page, this);
    }

    @Override
    public void onSuccess(Object o) {
        msgCenterCommentView.hideProgressDialog();
        msgCenterCommentView.onSuccessView(o);
    }

    @Override
    public void onFailed(Object o) {
        msgCenterCommentView.hideProgressDialog();
        // The model passes an exception's text here, so toString returns that message.
        msgCenterCommentView.showErrorDialog(o.toString());
    }

    @Override
    public void onNotNetwork() {
        msgCenterCommentView.hideProgressDialog();
        msgCenterCommentView.showNotNetworkAlertDialog();
    }
}
