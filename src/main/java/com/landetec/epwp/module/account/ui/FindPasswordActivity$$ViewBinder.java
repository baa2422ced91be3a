/*
 * Connects FindPasswordActivity's annotated fields and click handlers to the views found in a
 * given source. bind looks up each required view by resource id, casts it into the matching target
 * field, and attaches click listeners that call back into the activity. unbind nulls the same
 * seven fields so the activity stops holding those views.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_findpwd, "field 'et_findpwd'");
    target.et_findpwd = finder.castView(view, R.id.et_findpwd, "field 'et_findpwd'");
    view = finder.findRequiredView(source, R.id.et_msg_number, "field 'et_msg_number'");
    target.et_msg_number = finder.castView(view, R.id.et_msg_number, "field 'et_msg_number'");
    // One listener on the get-code button runs doGetSmsCode and then doFindPasswordClick, so a
    // single tap always triggers both in that order.
    view = finder.findRequiredView(source, R.id.btn_findpwd_getmsg, "field 'btn_findpwd_getmsg', method 'doGetSmsCode', and method 'doFindPasswordClick'");
    target.btn_findpwd_getmsg = finder.castView(view, R.id.btn_findpwd_getmsg, "field 'btn_findpwd_getmsg'");
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doGetSmsCode();
        target.doFindPasswordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_findpwd_submit, "field 'btn_findpwd_submit'");
    target.btn_findpwd_submit = finder.castView(view, R.id.btn_findpwd_submit, "field 'btn_findpwd_submit'");
    view = finder.findRequiredView(source, R.id.et_new_confirm_pwd, "field 'et_new_confirm_pwd'");
    target.et_new_confirm_pwd = finder.castView(view, R.id.et_new_confirm_pwd, "field 'et_new_confirm_pwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.btn_setting_pwd_submit, "field 'btn_setting_pwd_submit' and method 'onSubmitClick'");
    target.btn_setting_pwd_submit = finder.castView(view, R.id.btn_setting_pwd_submit, "field 'btn_setting_pwd_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // content_view and iv_getpwd_back are looked up only to attach listeners and have no target
    // field, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.content_view, "method 'closeInputWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeInputWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_getpwd_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.et_findpwd = null;
    target.et_msg_number = null;
    target.btn_findpwd_getmsg = null;
    target.btn_findpwd_submit = null;
    target.et_new_confirm_pwd = null;
    target.et_new_pwd = null;
    target.btn_setting_pwd_submit = null;
  }
}
