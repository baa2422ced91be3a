/*
 * Declares the model call that updates one profile field, chosen by an int flag, and reports
 * through a listener that echoes the flag.
 */
package com.landetec.epwp.module.account.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModel;
import com.landetec.epwp.entities.UserBean;

public interface EditProfileModel extends BaseModel {
    void editProfile(Context context, final int flag, String userinfo, UserBean userBean,
                     EditProfileModelImpl.OnEditProfileCallbackListener onEditProfileCallbackListener);
}
