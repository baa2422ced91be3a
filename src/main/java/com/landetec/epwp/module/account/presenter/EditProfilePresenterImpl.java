/*
 * Links a profile edit view to the edit model. Each request is wrapped in a progress dialog, and
 * results are forwarded with the request's flag so the view knows which field changed.
 */
package com.landetec.epwp.module.account.presenter;

import android.content.Context;

import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.model.EditProfileModel;
import com.landetec.epwp.module.account.model.EditProfileModelImpl;
import com.landetec.epwp.module.account.view.EditProfileView;

public class EditProfilePresenterImpl implements EditProfilePresenter, EditProfileModelImpl.OnEditProfileCallbackListener {
    EditProfileView mEditProfileView;
    EditProfileModel editProfileModel;

    public EditProfilePresenterImpl(EditProfileView mEditProfileView) {
        this.mEditProfileView = mEditProfileView;
        editProfileModel = new EditProfileModelImpl();
    }

    @Override
    public void editProfile(Context context, int flag, String userinfo, UserBean userBean) {
        mEditProfileView.showProgressDialog();
        // The flag passes through to the model and comes back on success or failure, but not with
        // onNotNetwork.
        editProfileModel.editProfile(context, flag, userinfo, userBean, this);
    }

    @Override
    public void onEditSuccess(Object object, int flag) {
        mEditProfileView.hideProgressDialog();
        mEditProfileView.onSuccessView(object, flag);
    }

    @Override
    public void onEditFailed(Object object, int flag) {
        mEditProfileView.hideProgressDialog();
        // Failure text is shown along with the flag, so the view can word the error for the field
        // that failed.
        mEditProfileView.showErrorDialog(object.toString(), flag);
    }

    @Override
    public void onNotNetwork() {
        mEditProfileView.hideProgressDialog();
        mEditProfileView.showNotNetworkAlertDialog();
    }
}
