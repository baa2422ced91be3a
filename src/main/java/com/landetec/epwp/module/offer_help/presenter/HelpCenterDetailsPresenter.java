/*
 * Presenter contract that starts loading the detail data for a weiba_id.
 */
package com.landetec.epwp.module.offer_help.presenter;

import android.content.Context;

public interface HelpCenterDetailsPresenter {
    void getHelpCenterDetails(Context context,String weiba_id);
}
