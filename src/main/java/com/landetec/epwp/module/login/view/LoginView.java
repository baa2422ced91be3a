package com.landetec.epwp.module.login.view;

import com.landetec.epwp.base.view.BaseView;

/**
 * Class: 登录视图
 */
public interface LoginView extends BaseView{
}
