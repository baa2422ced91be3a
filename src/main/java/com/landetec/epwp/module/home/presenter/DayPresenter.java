/*
 * Presenter contract for requesting day data with an Android context.
 */
package com.landetec.epwp.module.home.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface DayPresenter extends BasePresenter {
    void loadDayData(Context context);
}
