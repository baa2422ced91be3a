/*
 * Binds views from the given source to the fields of a PublicWelfareDetailsActivity, wires two
 * click handlers, and clears those fields again on unbind. bind looks up each id with
 * findRequiredView and casts the view wherever the field type is narrower than View. unbind sets
 * the same six fields back to null.
 */
package com.landetec.epwp.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class PublicWelfareDetailsActivity$$ViewBinder<T extends PublicWelfareDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description that names the field or method it serves.
   * ButterKnife puts that text in the exception it throws when the id is missing from the layout.
   * No lookup depends on any other, so the order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment_count, "field 'lv_comment_count'");
    // lv_comment_count is declared as a plain View, so it needs no castView step, unlike the other
    // fields.
    target.lv_comment_count = view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.main_view, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.tv_audit_user, "field 'tv_audit_user'");
    target.tv_audit_user = finder.castView(view, R.id.tv_audit_user, "field 'tv_audit_user'");
    view = finder.findRequiredView(source, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
    target.iv_indetity_logo = finder.castView(view, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
    view = finder.findRequiredView(source, R.id.tv_come_comment, "field 'tv_come_comment'");
    target.tv_come_comment = finder.castView(view, R.id.tv_come_comment, "field 'tv_come_comment'");
    view = finder.findRequiredView(source, R.id.iv_main_publish, "method 'contentClick'");
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so fast double taps call contentClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_sliding, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Only the six bound fields are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.lv_comment_count = null;
    target.recycle_view = null;
    target.nestedScrollView = null;
    target.tv_audit_user = null;
    target.iv_indetity_logo = null;
    target.tv_come_comment = null;
  }
}
