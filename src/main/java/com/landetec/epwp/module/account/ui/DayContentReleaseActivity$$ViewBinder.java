/*
 * Connects DayContentReleaseActivity to its layout. bind looks up six views by id and casts each
 * into the matching field of the target activity. It also attaches click handlers that forward two
 * buttons to the activity's close and releaseContent methods. unbind sets those same six fields
 * back to null, so the views are only usable between the two calls.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.MyScrollView;

public class DayContentReleaseActivity$$ViewBinder<T extends com.landetec.epwp.module.account.ui.DayContentReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks an id, Butter Knife's finder throws and names the
   * field or method from the description string. A field renamed here but not in the layout
   * therefore fails as soon as bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_gv, "field 'category_gv'");
    target.category_gv = finder.<MyGridView>castView(view, R.id.category_gv, "field 'category_gv'");
    view = finder.findRequiredView(source, R.id.upload_images_gv, "field 'upload_images_gv'");
    target.upload_images_gv = finder.<MyGridView>castView(view, R.id.upload_images_gv, "field 'upload_images_gv'");
    view = finder.findRequiredView(source, R.id.text_count_tv, "field 'text_count_tv'");
    target.text_count_tv = finder.<TextView>castView(view, R.id.text_count_tv, "field 'text_count_tv'");
    view = finder.findRequiredView(source, R.id.edit_release_text, "field 'edit_release_text'");
    target.edit_release_text = finder.<EditText>castView(view, R.id.edit_release_text, "field 'edit_release_text'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = finder.<MyScrollView>castView(view, R.id.main_view, "field 'main_view'");
    view = finder.findRequiredView(source, R.id.imgage_count_tv, "field 'imgage_count_tv'");
    target.imgage_count_tv = finder.<TextView>castView(view, R.id.imgage_count_tv, "field 'imgage_count_tv'");
    view = finder.findRequiredView(source, R.id.iv_release_back, "method 'close'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches the target method once.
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

  /**
   * Only the six view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.category_gv = null;
    target.upload_images_gv = null;
    target.text_count_tv = null;
    target.edit_release_text = null;
    target.main_view = null;
    target.imgage_count_tv = null;
  }
}
