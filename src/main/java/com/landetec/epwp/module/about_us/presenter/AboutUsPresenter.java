/*
 * Presenter contract with one call to load about-us data for a context.
 */
package com.landetec.epwp.module.about_us.presenter;

import android.content.Context;

public interface AboutUsPresenter{

    void loadNews(Context context);
}
