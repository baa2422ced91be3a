/*
 * Declares a view contract that adds no methods of its own, so implementers only need to satisfy
 * BaseView.
 */
package com.landetec.epwp.module.home.view;

import com.landetec.epwp.base.view.BaseView;

public interface DayView extends BaseView {
}
