/*
 * Empty view contract that adds no methods to BaseView.
 */
package com.landetec.epwp.module.msg_center.view;

import com.landetec.epwp.base.view.BaseView;

public interface MsgCenterCommentView extends BaseView {
}
