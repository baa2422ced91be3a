/*
 * Callbacks for a profile-editing screen: progress shown or hidden, a no-network alert, coded
 * error messages, and successful results tagged with a code.
 */
package com.landetec.epwp.module.account.view;

public interface EditProfileView {

    void showProgressDialog();

    void showNotNetworkAlertDialog();

    void hideProgressDialog();

    void showErrorDialog(String msg, int code);

    void onSuccessView(Object object, int code);

}
