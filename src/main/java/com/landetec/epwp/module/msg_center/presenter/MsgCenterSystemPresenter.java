/*
 * Declares the presenter call that loads a page of system notices for a user.
 */
package com.landetec.epwp.module.msg_center.presenter;

import android.content.Context;

import com.landetec.epwp.entities.UserBean;

public interface MsgCenterSystemPresenter {
    void loadData(Context context, String type, int page,UserBean userBean);
}
