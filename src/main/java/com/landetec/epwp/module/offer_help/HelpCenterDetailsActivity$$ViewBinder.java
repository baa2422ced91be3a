/*
 * ButterKnife view binder for the help-details screen. bind looks up four required views in the
 * given source, casts each to its field type and stores it in the target's fields. It also routes
 * clicks on the back icon to target.close through a debouncing listener. unbind clears the same
 * four fields.
 */
package com.landetec.epwp.module.offer_help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class HelpCenterDetailsActivity$$ViewBinder<T extends HelpCenterDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_details_new_comment, "field 'help_details_new_comment'");
    target.help_details_new_comment = view;
    view = finder.findRequiredView(source, R.id.tv_offer_help_details_apply, "field 'tv_offer_help_details_apply'");
    target.tv_offer_help_details_apply = finder.castView(view, R.id.tv_offer_help_details_apply, "field 'tv_offer_help_details_apply'");
    view = finder.findRequiredView(source, R.id.tv_come_comment, "field 'tv_come_comment'");
    target.tv_come_comment = finder.castView(view, R.id.tv_come_comment, "field 'tv_come_comment'");
    // The description names both the field and the close method, so a missing view produces one
    // error covering both bindings.
    view = finder.findRequiredView(source, R.id.iv_help_details_new_back, "field 'iv_help_details_new_back' and method 'close'");
    target.iv_help_details_new_back = finder.castView(view, R.id.iv_help_details_new_back, "field 'iv_help_details_new_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Clears only the fields; the click listener stays attached to the back icon.
   */
  @Override public void unbind(T target) {
    target.help_details_new_comment = null;
    target.tv_offer_help_details_apply = null;
    target.tv_come_comment = null;
    target.iv_help_details_new_back = null;
  }
}
