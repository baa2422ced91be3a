/*
 * Connects InitiatorDetailsActivity's four annotated view fields to their views. bind looks up
 * each id in the source and casts it to the field's type, and unbind clears the same four fields
 * so the views are no longer referenced.
 */
package com.landetec.epwp.module.about_us.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;

public class InitiatorDetailsActivity$$ViewBinder<T extends com.landetec.epwp.module.about_us.fragment.InitiatorDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is missing, so all four ids must
    // exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_initiator_data_pic, "field 'iv_initiator_data_pic'");
    target.iv_initiator_data_pic = finder.castView(view, R.id.iv_initiator_data_pic, "field 'iv_initiator_data_pic'");
    view = finder.findRequiredView(source, R.id.tv_initiator_data_name, "field 'tv_initiator_data_name'");
    target.tv_initiator_data_name = finder.castView(view, R.id.tv_initiator_data_name, "field 'tv_initiator_data_name'");
    view = finder.findRequiredView(source, R.id.tv_initiator_data_summary, "field 'tv_initiator_data_summary'");
    target.tv_initiator_data_summary = finder.castView(view, R.id.tv_initiator_data_summary, "field 'tv_initiator_data_summary'");
    view = finder.findRequiredView(source, R.id.tv_initiator_data_originator, "field 'tv_initiator_data_originator'");
    target.tv_initiator_data_originator = finder.castView(view, R.id.tv_initiator_data_originator, "field 'tv_initiator_data_originator'");
  }

  @Override
  public void unbind(T target) {
    target.iv_initiator_data_pic = null;
    target.tv_initiator_data_name = null;
    target.tv_initiator_data_summary = null;
    target.tv_initiator_data_originator = null;
  }
}
