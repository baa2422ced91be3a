/*
 * Declares the presenter entry for sending a help message; unlike the model call it takes no
 * listener, because results are delivered to the view.
 */
package com.landetec.epwp.module.send_for_help.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;

import java.util.List;

public interface SendHelpMessagePresenter extends BasePresenter {

    void sendContent(Context context, String title, String content, List<UploadData> uploadDatas, UserBean userBean);
}
