/*
 * Connects ContentReleaseActivity to its layout. bind looks up seven views by id, casts each one
 * to its field's type and stores it on the target. It then attaches debounced click listeners that
 * send the back button to close and the send button to releaseContent. unbind clears the same
 * seven fields, but the click listeners stay on their views.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class ContentReleaseActivity$$ViewBinder<T extends ContentReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and the quoted description
   * goes into the error message. A layout missing any of these views therefore fails at bind time
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_gv, "field 'category_gv'");
    target.category_gv = finder.castView(view, R.id.category_gv, "field 'category_gv'");
    view = finder.findRequiredView(source, R.id.upload_images_gv, "field 'upload_images_gv'");
    target.upload_images_gv = finder.castView(view, R.id.upload_images_gv, "field 'upload_images_gv'");
    view = finder.findRequiredView(source, R.id.text_count_tv, "field 'text_count_tv'");
    target.text_count_tv = finder.castView(view, R.id.text_count_tv, "field 'text_count_tv'");
    view = finder.findRequiredView(source, R.id.edit_release_text, "field 'edit_release_text'");
    target.edit_release_text = finder.castView(view, R.id.edit_release_text, "field 'edit_release_text'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = finder.castView(view, R.id.main_view, "field 'main_view'");
    view = finder.findRequiredView(source, R.id.imgage_count_tv, "field 'imgage_count_tv'");
    target.imgage_count_tv = finder.castView(view, R.id.imgage_count_tv, "field 'imgage_count_tv'");
    view = finder.findRequiredView(source, R.id.release_choice_type_layout, "field 'release_choice_type_layout'");
    // No cast is needed here because the field is declared as a plain View.
    target.release_choice_type_layout = view;
    view = finder.findRequiredView(source, R.id.iv_release_back, "method 'close'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // on back calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_send, "method 'releaseContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.releaseContent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.category_gv = null;
    target.upload_images_gv = null;
    target.text_count_tv = null;
    target.edit_release_text = null;
    target.main_view = null;
    target.imgage_count_tv = null;
    target.release_choice_type_layout = null;
  }
}
