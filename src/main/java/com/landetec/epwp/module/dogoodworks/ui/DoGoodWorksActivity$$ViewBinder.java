/*
 * Wires DoGoodWorksActivity to its layout through ButterKnife. bind looks up each required view by
 * id in the given source, casts it to the field's type and stores it on the target. Two of those
 * views also get click listeners that call the activity's onClose and setTitle methods. unbind
 * clears the same five fields, so the activity no longer holds views after teardown. bind must run
 * after the layout is inflated, because every lookup is required and a missing id fails at once
 * rather than leaving a null field.
 */
package com.landetec.epwp.module.dogoodworks.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class DoGoodWorksActivity$$ViewBinder<T extends DoGoodWorksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field, and ButterKnife uses it in the error it reports when no
    // view with this id exists in the source.
    view = finder.findRequiredView(source, R.id.et_dogoodworks_input, "field 'et_dogoodworks_input'");
    target.et_dogoodworks_input = finder.castView(view, R.id.et_dogoodworks_input, "field 'et_dogoodworks_input'");
    view = finder.findRequiredView(source, R.id.dogoodworks_map_layout, "field 'dogoodworks_map_layout'");
    target.dogoodworks_map_layout = finder.castView(view, R.id.dogoodworks_map_layout, "field 'dogoodworks_map_layout'");
    view = finder.findRequiredView(source, R.id.tv_release_send, "field 'tv_release_send'");
    target.tv_release_send = finder.castView(view, R.id.tv_release_send, "field 'tv_release_send'");
    view = finder.findRequiredView(source, R.id.iv_release_back, "field 'iv_release_back' and method 'onClose'");
    target.iv_release_back = finder.castView(view, R.id.iv_release_back, "field 'iv_release_back'");
    // The view variable is reused for each lookup, so this listener must be set before view is
    // reassigned below. DebouncingOnClickListener drops repeat clicks that arrive before the
    // previous click is reset.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClose();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_title, "field 'tv_release_title' and method 'setTitle'");
    target.tv_release_title = finder.castView(view, R.id.tv_release_title, "field 'tv_release_title'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setTitle();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // All five views bound above are cleared here, so after unbind the activity keeps no reference
    // to them.
    target.et_dogoodworks_input = null;
    target.dogoodworks_map_layout = null;
    target.tv_release_send = null;
    target.iv_release_back = null;
    target.tv_release_title = null;
  }
}
