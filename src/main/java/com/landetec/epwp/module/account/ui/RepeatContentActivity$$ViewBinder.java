/*
 * Connects the in-app share screen's comment field, preview image, title text and content text to
 * the activity. It routes clicks on the publish button to sumbitClick() and clicks on the back
 * icon to close(). Each listener is debouncing, so taps in quick succession fire once. unbind
 * clears only the four field references; the two listeners stay on their views.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class RepeatContentActivity$$ViewBinder<T extends RepeatContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the id of the matching field, and the quoted description names that field
    // in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.et_repeat_text, "field 'et_repeat_text'");
    target.et_repeat_text = finder.castView(view, R.id.et_repeat_text, "field 'et_repeat_text'");
    view = finder.findRequiredView(source, R.id.iv_share_logo, "field 'iv_share_logo'");
    target.iv_share_logo = finder.castView(view, R.id.iv_share_logo, "field 'iv_share_logo'");
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tv_share_title'");
    target.tv_share_title = finder.castView(view, R.id.tv_share_title, "field 'tv_share_title'");
    view = finder.findRequiredView(source, R.id.tv_share_content, "field 'tv_share_content'");
    target.tv_share_content = finder.castView(view, R.id.tv_share_content, "field 'tv_share_content'");
    // Both click targets are found as required views, so a layout missing either id fails at bind
    // time rather than on click.
    view = finder.findRequiredView(source, R.id.tv_main_publish, "method 'sumbitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sumbitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_sliding, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_repeat_text = null;
    target.iv_share_logo = null;
    target.tv_share_title = null;
    target.tv_share_content = null;
  }
}
