/*
 * Declares one call that loads a public welfare item's details by weiba_id.
 */
package com.landetec.epwp.module.public_welfare_activity.presenter;

import android.content.Context;

public interface PublicWelfareActivityDetailsPresenter {

    void getPublicWelfareActivityDetails(Context context, String weiba_id);

}
