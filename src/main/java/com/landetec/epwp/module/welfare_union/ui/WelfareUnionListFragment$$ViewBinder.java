/*
 * Binds WelfareUnionListFragment's list field to the view with id lv_welfare_union in the given
 * source, failing if that view is missing, and sets the field back to null in unbind.
 */
package com.landetec.epwp.module.welfare_union.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;

public class WelfareUnionListFragment$$ViewBinder<T extends com.landetec.epwp.module.welfare_union.ui.WelfareUnionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_welfare_union, "field 'lv_welfare_union'");
    target.lv_welfare_union = finder.castView(view, R.id.lv_welfare_union, "field 'lv_welfare_union'");
  }

  @Override public void unbind(T target) {
    target.lv_welfare_union = null;
  }
}
