/*
 * Presenter contract for loading one page of feed data by type, query and page index.
 */
package com.landetec.epwp.module.offer_help.presenter;

import android.content.Context;

/**
 * 公益资讯 Presenter
 *
 */

public interface HelpCenterPresenter {

    void loadPublicWelfareDatas(Context context, String type, String q, int pageIndex);

}
