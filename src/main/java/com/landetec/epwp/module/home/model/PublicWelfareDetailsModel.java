/*
 * Contract for loading one public welfare feed item by feed_id, with the outcome reported through
 * a callback listener.
 */
package com.landetec.epwp.module.home.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface PublicWelfareDetailsModel {

    void loadPublicWelfareDetails(Context context, String feed_id, BaseModelImpl.OnBaseCallbackListener mListener);
}
