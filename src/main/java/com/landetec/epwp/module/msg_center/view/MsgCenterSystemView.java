package com.landetec.epwp.module.msg_center.view;

import com.landetec.epwp.base.view.BaseView;

/**
 * 消息中心-系统消息
 */
public interface MsgCenterSystemView extends BaseView{
}
