/*
 * Contract for loading a page of the public welfare feed list, filtered by type or search text,
 * and for loading a detail item, both reported through a callback listener.
 */
package com.landetec.epwp.module.home.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface PublicWelfareModel {
    void loadNews(Context context, String type, String q, int page,
                  BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener, String token, String uid);

    void loadNewsDetail(Context context, BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener);
}
