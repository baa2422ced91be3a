/*
 * Presenter contract for loading one public welfare item's details by feed_id, given a context.
 */
package com.landetec.epwp.module.home.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface PublicWelfareDetailsPresenter extends BasePresenter {
    void loadPublicWelfareDetailsData(Context context, String feed_id);
}
