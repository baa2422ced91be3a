/*
 * Binds ProFileIntroduce's introduction editor and character counter into its fields. It wires the
 * publish view to over and the sliding icon to close through debouncing click listeners. unbind
 * clears only those two fields.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class ProFileIntroduce$$ViewBinder<T extends ProFileIntroduce> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_introduce, "field 'edit_introduce'");
    target.edit_introduce = finder.castView(view, R.id.edit_introduce, "field 'edit_introduce'");
    view = finder.findRequiredView(source, R.id.tv_introduce_text_number, "field 'tv_introduce_text_number'");
    target.tv_introduce_text_number = finder.castView(view, R.id.tv_introduce_text_number, "field 'tv_introduce_text_number'");
    // tv_main_publish and iv_main_sliding are fetched only to attach listeners, so they have no
    // field to clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_main_publish, "method 'over'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.over();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_sliding, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edit_introduce = null;
    target.tv_introduce_text_number = null;
  }
}
