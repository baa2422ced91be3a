/*
 * Declares the model contract for sending a help message: the content, attachments and user
 * credentials go out, and the result comes back through the callback listener.
 */
package com.landetec.epwp.module.send_for_help.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModel;
import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;

import java.util.List;

public interface SendHelpMessageModel extends BaseModel {

    void sendContent(Context context, String title, String content, List<UploadData> uploadDatas, UserBean userBean, BaseModelImpl.OnBaseCallbackListener callbackListener);

}
