/*
 * Marker type for the details screen, adding nothing to BaseView.
 */
package com.landetec.epwp.module.public_welfare_activity.view;

import com.landetec.epwp.base.view.BaseView;

public interface PublicWelfareActivityDetailsView extends BaseView {
}
