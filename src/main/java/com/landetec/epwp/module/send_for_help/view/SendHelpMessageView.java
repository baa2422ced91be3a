/*
 * Marker view for the send-help screen; all its methods come from BaseView.
 */
package com.landetec.epwp.module.send_for_help.view;

import com.landetec.epwp.base.view.BaseView;

public interface SendHelpMessageView extends BaseView {

}
