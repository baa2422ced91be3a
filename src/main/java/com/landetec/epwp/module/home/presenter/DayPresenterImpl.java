/*
 * Connects a DayView to a DayModelImpl and acts as the model's listener. It shows a progress
 * dialog and starts the load. Whatever the outcome, it hides the dialog before showing the result,
 * an error or a no-network alert.
 */
package com.landetec.epwp.module.home.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.home.model.DayModel;
import com.landetec.epwp.module.home.model.DayModelImpl;
import com.landetec.epwp.module.home.view.DayView;

public class DayPresenterImpl implements DayPresenter, BaseModelImpl.OnBaseCallbackListener {

    DayView mDayView;
    DayModel mDayModel;

    public DayPresenterImpl(DayView dayView) {
        this.mDayView = dayView;
        mDayModel = new DayModelImpl();
    }

    @Override
    public void loadDayData(Context context) {
        // The dialog must be shown before the model call, because onNotNetwork can arrive
        // synchronously inside it and must find the dialog already up to hide.
        mDayView.showProgressDialog();
        mDayModel.loadDayData(context, this);
    }

    @Override
    public void onSuccess(Object object) {
        mDayView.hideProgressDialog();
        mDayView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object object) {
        mDayView.hideProgressDialog();
        mDayView.showErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        mDayView.hideProgressDialog();
        mDayView.showNotNetworkAlertDialog();
    }
}
