/*
 * Connects SendHelpMsgActivity to its layout. bind looks up each required view in source through
 * the finder, casts it and stores it in the matching field, and attaches click listeners that call
 * the activity's handler methods. unbind sets the stored fields back to null. Each description
 * string names the field or method a view serves, and the finder uses it when it reports a problem
 * with that view.
 */
package com.landetec.epwp.module.offer_help.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.MyScrollView;

public class SendHelpMsgActivity$$ViewBinder<T extends SendHelpMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value matters only until the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.upload_images_gv, "field 'upload_images_gv'");
    target.upload_images_gv = finder.castView(view, R.id.upload_images_gv, "field 'upload_images_gv'");
    view = finder.findRequiredView(source, R.id.text_count_tv, "field 'text_count_tv'");
    target.text_count_tv = finder.castView(view, R.id.text_count_tv, "field 'text_count_tv'");
    view = finder.findRequiredView(source, R.id.edit_release_text, "field 'edit_release_text'");
    target.edit_release_text = finder.castView(view, R.id.edit_release_text, "field 'edit_release_text'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = finder.castView(view, R.id.main_view, "field 'main_view'");
    view = finder.findRequiredView(source, R.id.tv_release_title, "field 'tv_release_title'");
    target.tv_release_title = finder.castView(view, R.id.tv_release_title, "field 'tv_release_title'");
    view = finder.findRequiredView(source, R.id.imgage_count_tv, "field 'imgage_count_tv'");
    target.imgage_count_tv = finder.castView(view, R.id.imgage_count_tv, "field 'imgage_count_tv'");
    view = finder.findRequiredView(source, R.id.iv_agree_status, "field 'iv_agree_status'");
    target.iv_agree_status = finder.castView(view, R.id.iv_agree_status, "field 'iv_agree_status'");
    // The send view is both stored in a field and wired to releaseContent.
    view = finder.findRequiredView(source, R.id.tv_release_send, "field 'tv_release_send' and method 'releaseContent'");
    target.tv_release_send = finder.castView(view, R.id.tv_release_send, "field 'tv_release_send'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // quick repeated taps do not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.releaseContent();
      }
    });
    // The back, agree and protocol views are not kept in fields; only their listeners are set.
    view = finder.findRequiredView(source, R.id.iv_release_back, "method 'close'");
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
  }

  /**
   * Only the eight stored fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.upload_images_gv = null;
    target.text_count_tv = null;
    target.edit_release_text = null;
    target.main_view = null;
    target.tv_release_title = null;
    target.imgage_count_tv = null;
    target.iv_agree_status = null;
    target.tv_release_send = null;
  }
}
