/*
 * Declares the presenter call that starts loading a page of comment notifications for a user.
 */
package com.landetec.epwp.module.msg_center.presenter;

import android.content.Context;

import com.landetec.epwp.entities.UserBean;

public interface MsgCenterCommentPresenter {
    void loadCenterCommentData(Context context, UserBean userBean, int page);
}
