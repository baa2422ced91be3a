/*
 * Binds the home screen's views to its activity: bind looks up each view by id in source, casts it
 * and stores it in the matching field of target, and for four of those views also installs a click
 * listener that calls a method on target. The local view is reused for every lookup, so each field
 * assignment and each setOnClickListener must sit right after its own findRequiredView call.
 * unbind clears the eight view fields that bind set.
 */
package com.landetec.epwp.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.CircleImageView;

/**
 * Type parameter T lets the same binder fill MainActivity or any subclass of it, since the fields
 * and handlers are reached through target.
 */
public class MainActivity$$ViewBinder<T extends com.landetec.epwp.module.home.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id has no view in source; the quoted description names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.iv_slide_header_main, "field 'iv_slide_header_main'");
    target.iv_slide_header_main = finder.castView(view, R.id.iv_slide_header_main, "field 'iv_slide_header_main'");
    view = finder.findRequiredView(source, R.id.tv_username_slide_header_main, "field 'tv_username_slide_header_main'");
    target.tv_username_slide_header_main = finder.castView(view, R.id.tv_username_slide_header_main, "field 'tv_username_slide_header_main'");
    view = finder.findRequiredView(source, R.id.tv_personage_heart_num, "field 'tv_personage_heart_num'");
    target.tv_personage_heart_num = finder.castView(view, R.id.tv_personage_heart_num, "field 'tv_personage_heart_num'");
    // This view is both stored in a field and made clickable, which is why its description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.tv_personage_fans_num, "field 'tv_personage_fans_num' and method 'toFansNumClick'");
    target.tv_personage_fans_num = finder.castView(view, R.id.tv_personage_fans_num, "field 'tv_personage_fans_num'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // toFansNumClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toFansNumClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_personage_attention_num, "field 'tv_personage_attention_num' and method 'toAttentionNumClick'");
    target.tv_personage_attention_num = finder.castView(view, R.id.tv_personage_attention_num, "field 'tv_personage_attention_num'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toAttentionNumClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_slide_header_sex, "field 'iv_slide_header_sex'");
    target.iv_slide_header_sex = finder.castView(view, R.id.iv_slide_header_sex, "field 'iv_slide_header_sex'");
    view = finder.findRequiredView(source, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
    target.iv_indetity_logo = finder.castView(view, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
    // The plain labels are looked up only to attach a click handler; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_personage_fans, "method 'toFansClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toFansClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_personage_attention, "method 'toAttentionClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toAttentionClick();
        }
      });
  }

  /**
   * Only the fields are nulled; click listeners stay on the views, which still hold target through
   * their inner classes.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.iv_slide_header_main = null;
    target.tv_username_slide_header_main = null;
    target.tv_personage_heart_num = null;
    target.tv_personage_fans_num = null;
    target.tv_personage_attention_num = null;
    target.iv_slide_header_sex = null;
    target.iv_indetity_logo = null;
  }
}
