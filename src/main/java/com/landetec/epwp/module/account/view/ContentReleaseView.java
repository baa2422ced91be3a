package com.landetec.epwp.module.account.view;

import com.landetec.epwp.base.view.BaseView;

/**
 * 内容发表界面接口
 */
public interface ContentReleaseView extends BaseView {

}
