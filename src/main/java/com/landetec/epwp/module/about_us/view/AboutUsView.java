/*
 * View contract for the about-us screen that adds nothing beyond BaseView.
 */
package com.landetec.epwp.module.about_us.view;

import com.landetec.epwp.base.view.BaseView;

public interface AboutUsView extends BaseView {
	
}
