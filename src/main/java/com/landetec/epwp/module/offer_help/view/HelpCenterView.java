/*
 * Declares no members; it only extends BaseView as its own separate view type.
 */
package com.landetec.epwp.module.offer_help.view;

import com.landetec.epwp.base.view.BaseView;

public interface HelpCenterView extends BaseView {
}
