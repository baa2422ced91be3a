/*
 * Declares how to fetch one page of "digg" notifications for a user, with the outcome reported
 * through the base callback listener.
 */
package com.landetec.epwp.module.msg_center.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.UserBean;

public interface MsgCenterLoveModel {
    void loadLoveMsg(Context context,String loadType,int pageIndex,UserBean userBean,BaseModelImpl.OnBaseCallbackListener callbackListener);
}
