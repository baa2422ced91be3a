/*
 * Contract for loading about-us data and reporting it through a base callback listener.
 */
package com.landetec.epwp.module.about_us.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface AboutUsModel{

    void loadDatas(Context context, BaseModelImpl.OnBaseCallbackListener callback);
}
