/*
 * Connects a RegisterActivity to its layout: bind looks up each required view by id, casts it and
 * stores it in the matching field of the activity, and attaches debounced click listeners that
 * forward to the activity's handler methods. unbind clears only the stored view fields. Click
 * listeners stay on the views themselves. bind must run after the activity's content view exists,
 * because each lookup is required and a missing id makes it fail with the description passed
 * alongside.
 */
package com.landetec.epwp.module.register.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The string given with each id only names
   * the field or method, for the error raised when that view is absent. Each cast must follow its
   * own lookup, since it works on the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = finder.castView(view, R.id.main_view, "field 'main_view'");
    view = finder.findRequiredView(source, R.id.et_register_phonenum, "field 'et_register_phonenum'");
    target.et_register_phonenum = finder.castView(view, R.id.et_register_phonenum, "field 'et_register_phonenum'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.et_register_pwd, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.et_register_pwdagain, "field 'et_register_pwdagain'");
    target.et_register_pwdagain = finder.castView(view, R.id.et_register_pwdagain, "field 'et_register_pwdagain'");
    // This button both fills a field and gets a click listener. The looked-up view is stored first
    // and then wired to doGetSmsCode.
    view = finder.findRequiredView(source, R.id.btn_register_getmsg, "field 'btn_register_getmsg' and method 'doGetSmsCode'");
    target.btn_register_getmsg = finder.castView(view, R.id.btn_register_getmsg, "field 'btn_register_getmsg'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so rapid taps do not start two requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doGetSmsCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_msgnum, "field 'et_register_msgnum'");
    target.et_register_msgnum = finder.castView(view, R.id.et_register_msgnum, "field 'et_register_msgnum'");
    view = finder.findRequiredView(source, R.id.et_register_nickname, "field 'et_register_nickname'");
    target.et_register_nickname = finder.castView(view, R.id.et_register_nickname, "field 'et_register_nickname'");
    view = finder.findRequiredView(source, R.id.iv_agree_status, "field 'iv_agree_status'");
    target.iv_agree_status = finder.castView(view, R.id.iv_agree_status, "field 'iv_agree_status'");
    view = finder.findRequiredView(source, R.id.btn_register_submit, "field 'btn_register_submit' and method 'doRegister'");
    target.btn_register_submit = finder.castView(view, R.id.btn_register_submit, "field 'btn_register_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doRegister();
      }
    });
    // The exit icon, agreement row, protocol link and blank content area are bound only for
    // clicks. No field holds them, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.iv_register_exit, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_agree, "method 'agreeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agreeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'toProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.content_view, "method 'closeInputWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeInputWindow();
      }
    });
  }

  /**
   * Sets to null exactly the nine fields that bind assigned. The listeners remain on the views, so
   * they still call into target if those views are clicked afterwards.
   */
  @Override public void unbind(T target) {
    target.main_view = null;
    target.et_register_phonenum = null;
    target.ed_password = null;
    target.et_register_pwdagain = null;
    target.btn_register_getmsg = null;
    target.et_register_msgnum = null;
    target.et_register_nickname = null;
    target.iv_agree_status = null;
    target.btn_register_submit = null;
  }
}
