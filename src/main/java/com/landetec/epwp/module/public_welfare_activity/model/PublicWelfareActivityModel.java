/*
 * Contract for loading a page of welfare activities by type, page and optional uid, and for
 * loading a detail record.
 */
package com.landetec.epwp.module.public_welfare_activity.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface PublicWelfareActivityModel {
    void loadNews(Context context, String type, int page, BaseModelImpl.OnBaseCallbackListener callbackListener,String uid);

    void loadNewsDetail(Context context, BaseModelImpl.OnBaseCallbackListener callbackListener);
}
