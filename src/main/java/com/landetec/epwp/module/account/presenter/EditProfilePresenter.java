/*
 * Declares the view-facing call that edits one profile field, chosen by flag, with the new value
 * given as a string.
 */
package com.landetec.epwp.module.account.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;
import com.landetec.epwp.entities.UserBean;

public interface EditProfilePresenter extends BasePresenter {
    void editProfile(Context context, int flag, String userinfo, UserBean userBean);
}
