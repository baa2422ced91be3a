/*
 * Binds the login screen's views to a LoginActivity at runtime: bind looks up each view by id in
 * source, stores four of them in the activity's fields and routes clicks on eight views to
 * activity methods. unbind clears those four fields again. bind must run before any of those
 * fields are read.
 */
package com.landetec.epwp.module.login.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class LoginActivity$$ViewBinder<T extends com.landetec.epwp.module.login.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails during
   * binding with the quoted description in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = finder.castView(view, R.id.main_view, "field 'main_view'");
    view = finder.findRequiredView(source, R.id.ed_username, "field 'ed_username'");
    target.ed_username = finder.castView(view, R.id.ed_username, "field 'ed_username'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.btn_login_login, "field 'btn_login_login' and method 'doLogin'");
    target.btn_login_login = finder.castView(view, R.id.btn_login_login, "field 'btn_login_login'");
    // The view found for the field also receives the listener, so the login button is both stored
    // and wired to doLogin. The debouncing listener drops rapid repeat taps, so a quick double tap
    // starts one login attempt.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doLogin();
        }
      });
    // The remaining views are looked up only to attach click listeners and are never stored on the
    // target.
    view = finder.findRequiredView(source, R.id.iv_login_exit, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'doRegisterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doRegisterClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_forgetpaw, "method 'doFindPasswordClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doFindPasswordClick();
        }
      });
    view = finder.findRequiredView(source, R.id.content_view, "method 'closeInputWindow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeInputWindow();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "method 'qqLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.qqLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_weibo, "method 'sinaLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sinaLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_weixin, "method 'weixinLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.weixinLoginClick();
        }
      });
  }

  /**
   * Only the four stored fields are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.main_view = null;
    target.ed_username = null;
    target.ed_password = null;
    target.btn_login_login = null;
  }
}
