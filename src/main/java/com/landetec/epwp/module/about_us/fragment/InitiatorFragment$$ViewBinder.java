/*
 * Connects InitiatorFragment's list, progress panel, message text, circular progress bar and
 * empty-state text to the views found in the given source; unbind sets the same five fields back
 * to null.
 */
package com.landetec.epwp.module.about_us.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;

public class InitiatorFragment$$ViewBinder<T extends com.landetec.epwp.module.about_us.fragment.InitiatorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.initiator_list, "field 'initiator_list'");
    target.initiator_list = finder.castView(view, R.id.initiator_list, "field 'initiator_list'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
    // progress_view is declared as a plain View, so it is assigned without a cast.
    target.progress_view = view;
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    // The description names the field progressBar, while the lookup uses the circleProgressBar id,
    // matching the field's annotation.
    view = finder.findRequiredView(source, R.id.circleProgressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.circleProgressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    target.empty_tv = finder.castView(view, R.id.empty_tv, "field 'empty_tv'");
  }

  @Override
  public void unbind(T target) {
    target.initiator_list = null;
    target.progress_view = null;
    target.tvMsg = null;
    target.progressBar = null;
    target.empty_tv = null;
  }
}
