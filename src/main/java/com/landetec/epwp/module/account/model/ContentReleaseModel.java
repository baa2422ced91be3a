/*
 * Declares the model call that posts a text entry with its uploaded attachments for a user and
 * reports the outcome to a base callback listener.
 */
package com.landetec.epwp.module.account.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModel;
import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;

import java.util.List;

public interface ContentReleaseModel extends BaseModel {
    void sendContent(Context context, String content, List<UploadData> uploadDatas, UserBean userBean,
                     BaseModelImpl.OnBaseCallbackListener callbackListener);
}
