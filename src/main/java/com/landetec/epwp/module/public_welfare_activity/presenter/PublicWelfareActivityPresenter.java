/*
 * Declares the list-loading contract: fetch one page of a module's items for a user id.
 */
package com.landetec.epwp.module.public_welfare_activity.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface PublicWelfareActivityPresenter extends BasePresenter {

    void loadNews(Context context, String module, int page, String uid);

}
