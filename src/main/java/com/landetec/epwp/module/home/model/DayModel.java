/*
 * Contract for fetching day data, with the result delivered through a base callback listener
 * instead of being returned.
 */
package com.landetec.epwp.module.home.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModel;
import com.landetec.epwp.base.model.BaseModelImpl;

public interface DayModel extends BaseModel {

    void loadDayData(Context context, BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener);

}
