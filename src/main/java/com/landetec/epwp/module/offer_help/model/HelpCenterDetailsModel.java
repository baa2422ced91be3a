/*
 * Contract for fetching one detail record by weiba_id and reporting the outcome through an
 * OnBaseCallbackListener.
 */
package com.landetec.epwp.module.offer_help.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface HelpCenterDetailsModel {

    void loadHelpCenterDetails(Context context, String weiba_id, BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener);

}
