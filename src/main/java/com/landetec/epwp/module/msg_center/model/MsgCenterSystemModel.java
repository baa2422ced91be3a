/*
 * Declares how to fetch one page of system notices for a user, with the outcome reported through
 * the base callback listener.
 */
package com.landetec.epwp.module.msg_center.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UserBean;

public interface MsgCenterSystemModel {
    void loadNews(Context context, String type, int page,UserBean userBean, BaseModelImpl.OnBaseCallbackListener callbackListener);
}
