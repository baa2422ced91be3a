/*
 * Callbacks a view implements for progress, success results, errors and missing network.
 */
package com.landetec.epwp.base.view;

public interface BaseView {
    void showProgressDialog();  // 展示进度条
    void hideProgressDialog();  // 取消显示进度条
    void onSuccessView(Object response );
    void showErrorDialog(String message);
    void showNotNetworkAlertDialog();
}
