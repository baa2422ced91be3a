package com.landetec.epwp.module.i_want_to_help.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;

/**
 * Results come back only through callbackListener, never as a return value.
 */
public interface IWantToHelpModel {
    /**
     * @param type 字符串型，可选值：all or category  category是分类列表，all是全部列表
     * @param page 页码
     */
    void loadNews(Context context, String type, String q, int page, BaseModelImpl.OnBaseCallbackListener callbackListener);
}
