/*
 * Contract for loading one page of feed list data, filtered by type and the query q, and delivered
 * through a callback listener.
 */
package com.landetec.epwp.module.offer_help.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface HelpCenterModel {

    /**
     * 公益资讯
     */
    void loadPublicWelfareNews(Context context, String type, String q, int page, BaseModelImpl.OnBaseCallbackListener callbackListener);
}
