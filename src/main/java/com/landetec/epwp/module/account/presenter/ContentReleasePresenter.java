/*
 * Declares the view-facing call to publish text with attachments for a user; results return
 * through the presenter, not a passed listener.
 */
package com.landetec.epwp.module.account.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;

import java.util.List;

public interface ContentReleasePresenter extends BasePresenter {
    void sendContent(Context context,  String content, List<UploadData> uploadDatas, UserBean userBean);
}
