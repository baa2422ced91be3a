/*
 * Connects the send-help view to its model. sendContent shows a progress dialog and hands the work
 * to the model, with this presenter as the listener. Each of the three callbacks first hides the
 * dialog, then shows the outcome: the parsed response, an error dialog with the message text, or a
 * no-network alert.
 */
package com.landetec.epwp.module.send_for_help.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.send_for_help.model.SendHelpMessageModel;
import com.landetec.epwp.module.send_for_help.model.SendHelpMessageModelImpl;
import com.landetec.epwp.module.send_for_help.view.SendHelpMessageView;

import java.util.List;

public class SendHelpMessagePresenterImpl implements SendHelpMessagePresenter, BaseModelImpl.OnBaseCallbackListener {
    SendHelpMessageView sendHelpMessageView;
    SendHelpMessageModel sendHelpMessageModel;

    public SendHelpMessagePresenterImpl(SendHelpMessageView view) {
        this.sendHelpMessageView = view;
        // Each presenter creates and owns its own model instance.
        this.sendHelpMessageModel = new SendHelpMessageModelImpl();
    }

    @Override
    public void sendContent(Context context, String title, String content, List<UploadData> uploadDatas, UserBean userBean) {
        // onSuccess, onFailed and onNotNetwork hide this dialog.
        sendHelpMessageView.showProgressDialog();
        // Passing this routes the model's results back into the callbacks below.
        sendHelpMessageModel.sendContent(context, title, content,uploadDatas, userBean, this);
    }

    @Override
    public void onSuccess(Object object) {
        sendHelpMessageView.hideProgressDialog();
        sendHelpMessageView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object message) {
        sendHelpMessageView.hideProgressDialog();
        // The message is whatever the model passed; from SendHelpMessageModelImpl that is the
        // exception's string.
        sendHelpMessageView.showErrorDialog(message.toString());
    }

    @Override
    public void onNotNetwork() {
        sendHelpMessageView.hideProgressDialog();
        sendHelpMessageView.showNotNetworkAlertDialog();
    }
}
