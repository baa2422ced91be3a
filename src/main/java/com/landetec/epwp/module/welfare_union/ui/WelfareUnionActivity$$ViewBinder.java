/*
 * Binds WelfareUnionActivity's pager and tab fields to the views with matching ids in the given
 * source, and sets both back to null in unbind. findRequiredView fails when a view is missing, so
 * the layout must contain both ids.
 */
package com.landetec.epwp.module.welfare_union.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;

public class WelfareUnionActivity$$ViewBinder<T extends com.landetec.epwp.module.welfare_union.ui.WelfareUnionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_welfare_union, "field 'vp_welfare_union'");
    target.vp_welfare_union = finder.castView(view, R.id.vp_welfare_union, "field 'vp_welfare_union'");
    view = finder.findRequiredView(source, R.id.tab_welfare_union, "field 'tab_welfare_union'");
    target.tab_welfare_union = finder.castView(view, R.id.tab_welfare_union, "field 'tab_welfare_union'");
  }

  @Override public void unbind(T target) {
    target.vp_welfare_union = null;
    target.tab_welfare_union = null;
  }
}
