/*
 * Binds ImageActivity's page-counter TextView for ButterKnife and clears it again on unbind.
 */
package com.landetec.epwp.module.image;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if the layout lacks this id, and castView
    // then casts it to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_page_count, "field 'tv_page_count'");
    target.tv_page_count = finder.castView(view, R.id.tv_page_count, "field 'tv_page_count'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the activity's views be released after unbinding.
    target.tv_page_count = null;
  }
}
