/*
 * Contract for loading one welfare activity's details by weiba_id, with the outcome reported
 * through a base callback listener.
 */
package com.landetec.epwp.module.public_welfare_activity.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface PublicWelfareActivityDetailsModel {
    void loadPublicWelfareActivityDetails(Context context,String weiba_id,BaseModelImpl.OnBaseCallbackListener baseCallbackListener);
}
