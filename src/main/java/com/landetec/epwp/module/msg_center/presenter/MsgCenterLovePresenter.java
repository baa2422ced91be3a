/*
 * Declares the presenter call that loads a page of "digg" notifications for a user.
 */
package com.landetec.epwp.module.msg_center.presenter;

import android.content.Context;

import com.landetec.epwp.entities.UserBean;

public interface MsgCenterLovePresenter {
    void loadLoveData(Context context,int page,UserBean userBean);
}
