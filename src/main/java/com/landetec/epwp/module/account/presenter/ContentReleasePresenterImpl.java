/*
 * Connects a publish view to the feed model. It shows a progress dialog and starts the model call
 * with itself as the callback. On each outcome it hides the dialog before telling the view of
 * success, the error text or no network.
 */
package com.landetec.epwp.module.account.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.model.ContentReleaseModel;
import com.landetec.epwp.module.account.model.ContentReleaseModelImpl;
import com.landetec.epwp.module.account.view.ContentReleaseView;

import java.util.List;

/**
 * Acts as its own model listener, so every request sent through one instance reports back to the
 * same view.
 */
public class ContentReleasePresenterImpl implements ContentReleasePresenter, BaseModelImpl.OnBaseCallbackListener {
    ContentReleaseView contentReleaseView;
    ContentReleaseModel contentReleaseModel;

    public ContentReleasePresenterImpl(ContentReleaseView contentReleaseView) {
        this.contentReleaseView = contentReleaseView;
        // Each presenter creates and owns its own ContentReleaseModelImpl.
        contentReleaseModel = new ContentReleaseModelImpl();
    }

    @Override
    public void sendContent(Context context, String content, List<UploadData> uploadDatas,
                            UserBean userBean) {
        // The dialog shown here is hidden again on success, failure or no network.
        contentReleaseView.showProgressDialog();
        contentReleaseModel.sendContent(context, content, uploadDatas, userBean, this);
    }

    @Override
    public void onSuccess(Object object) {
        contentReleaseView.hideProgressDialog();
        contentReleaseView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object object) {
        contentReleaseView.hideProgressDialog();
        // The model passes exception text here, so toString just returns it as the dialog message.
        contentReleaseView.showErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        contentReleaseView.hideProgressDialog();
        contentReleaseView.showNotNetworkAlertDialog();
    }
}
