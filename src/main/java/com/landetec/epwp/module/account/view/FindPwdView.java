/*
 * Adds two callbacks to BaseView: one for an SMS code error message and one for a successful SMS
 * code result.
 */
package com.landetec.epwp.module.account.view;

import com.landetec.epwp.base.view.BaseView;

public interface FindPwdView extends BaseView {

    void showSmsCodeErrorDialog(String msg);

    void getSmsCodeSuccessView(Object object);
}
