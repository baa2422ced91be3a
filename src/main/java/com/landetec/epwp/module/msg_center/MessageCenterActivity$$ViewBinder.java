/*
 * Connects MessageCenterActivity's annotated view fields to the views of its inflated layout, and
 * clears them again. bind looks up ten views by resource id, casts each to its field's type and
 * stores it on the target. The close button also gets a click listener that calls target.close().
 * unbind sets the same ten fields back to null, so bind must run before any of those fields is
 * read.
 */
package com.landetec.epwp.module.msg_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

/**
 * T is bounded by MessageCenterActivity so that bind and unbind can read and write its
 * package-visible fields directly.
 */
public class MessageCenterActivity$$ViewBinder<T extends com.landetec.epwp.module.msg_center.MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is found and cast before its field is
    // assigned.
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.iv_main_sliding, "field 'iv_main_sliding' and method 'close'");
    target.iv_main_sliding = finder.castView(view, R.id.iv_main_sliding, "field 'iv_main_sliding'");
    // ButterKnife's debouncing listener ignores taps that arrive before the previous tap has been
    // handled, so quick repeated taps do not each call close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The nine views from here on get no listener in this class; the activity attaches its own
    // OnClickListener to the three tab layouts in initViews.
    view = finder.findRequiredView(source, R.id.msg_center_comment, "field 'msg_center_comment'");
    target.msg_center_comment = finder.castView(view, R.id.msg_center_comment, "field 'msg_center_comment'");
    view = finder.findRequiredView(source, R.id.tv_msg_center_comment, "field 'tv_msg_center_comment'");
    target.tv_msg_center_comment = finder.castView(view, R.id.tv_msg_center_comment, "field 'tv_msg_center_comment'");
    view = finder.findRequiredView(source, R.id.iv_msg_center_comment, "field 'iv_msg_center_comment'");
    target.iv_msg_center_comment = finder.castView(view, R.id.iv_msg_center_comment, "field 'iv_msg_center_comment'");
    view = finder.findRequiredView(source, R.id.msg_center_love, "field 'msg_center_love'");
    target.msg_center_love = finder.castView(view, R.id.msg_center_love, "field 'msg_center_love'");
    view = finder.findRequiredView(source, R.id.tv_msg_center_love, "field 'tv_msg_center_love'");
    target.tv_msg_center_love = finder.castView(view, R.id.tv_msg_center_love, "field 'tv_msg_center_love'");
    view = finder.findRequiredView(source, R.id.iv_msg_center_love, "field 'iv_msg_center_love'");
    target.iv_msg_center_love = finder.castView(view, R.id.iv_msg_center_love, "field 'iv_msg_center_love'");
    view = finder.findRequiredView(source, R.id.msg_center_system_message, "field 'msg_center_system_message'");
    target.msg_center_system_message = finder.castView(view, R.id.msg_center_system_message, "field 'msg_center_system_message'");
    view = finder.findRequiredView(source, R.id.tv_msg_center_system_message, "field 'tv_msg_center_system_message'");
    target.tv_msg_center_system_message = finder.castView(view, R.id.tv_msg_center_system_message, "field 'tv_msg_center_system_message'");
    view = finder.findRequiredView(source, R.id.iv_msg_center_system, "field 'iv_msg_center_system'");
    target.iv_msg_center_system = finder.castView(view, R.id.iv_msg_center_system, "field 'iv_msg_center_system'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views, so any use of these
    // fields after unbind throws a NullPointerException.
    target.iv_main_sliding = null;
    target.msg_center_comment = null;
    target.tv_msg_center_comment = null;
    target.iv_msg_center_comment = null;
    target.msg_center_love = null;
    target.tv_msg_center_love = null;
    target.iv_msg_center_love = null;
    target.msg_center_system_message = null;
    target.tv_msg_center_system_message = null;
    target.iv_msg_center_system = null;
  }
}
