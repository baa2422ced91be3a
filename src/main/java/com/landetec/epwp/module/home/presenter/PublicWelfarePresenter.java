/*
 * Presenter contract for loading one page of the public welfare feed list with optional filters.
 */
package com.landetec.epwp.module.home.presenter;

import android.content.Context;

import com.landetec.epwp.base.presenter.BasePresenter;

public interface PublicWelfarePresenter extends BasePresenter {

    void loadNews(Context context, String type, String q, int pageIndex, String token, String uid);

}
