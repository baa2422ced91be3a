/*
 * Connects ProFileDataActivity's bound fields and click handlers to the views of its inflated
 * layout. bind looks up each id through the Finder and casts the view into the matching field. For
 * three views it also attaches a click listener that calls close, alterPassWord or alterIntroduce
 * on the target. unbind sets the fields back to null.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class ProFileDataActivity$$ViewBinder<T extends com.landetec.epwp.module.account.ui.ProFileDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes this description string when the id is
    // absent, so every view listed here must exist in the layout the activity inflated.
    view = finder.findRequiredView(source, R.id.circle_avatar_imageview1, "field 'circle_avatar_imageview1'");
    target.circle_avatar_imageview1 = finder.castView(view, R.id.circle_avatar_imageview1, "field 'circle_avatar_imageview1'");
    view = finder.findRequiredView(source, R.id.loadProgressBar, "field 'loadProgressBar'");
    target.loadProgressBar = finder.castView(view, R.id.loadProgressBar, "field 'loadProgressBar'");
    // This view is both a field and the click source for close, so the description names both. The
    // same lookup result is reused for the listener below.
    view = finder.findRequiredView(source, R.id.iv_main_sliding, "field 'iv_main_sliding' and method 'close'");
    target.iv_main_sliding = finder.castView(view, R.id.iv_main_sliding, "field 'iv_main_sliding'");
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap on
    // the close button calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.alter_image, "field 'alter_image'");
    target.alter_image = finder.castView(view, R.id.alter_image, "field 'alter_image'");
    view = finder.findRequiredView(source, R.id.alter_username, "field 'alter_username'");
    target.alter_username = finder.castView(view, R.id.alter_username, "field 'alter_username'");
    view = finder.findRequiredView(source, R.id.tv_alter_username, "field 'tv_alter_username'");
    target.tv_alter_username = finder.castView(view, R.id.tv_alter_username, "field 'tv_alter_username'");
    // The id alter_phone_num fills the field alter_phonenum. The description strings carry the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.alter_phone_num, "field 'alter_phonenum'");
    target.alter_phonenum = finder.castView(view, R.id.alter_phone_num, "field 'alter_phonenum'");
    view = finder.findRequiredView(source, R.id.tv_alter_phonenum, "field 'tv_alter_phonenum'");
    target.tv_alter_phonenum = finder.castView(view, R.id.tv_alter_phonenum, "field 'tv_alter_phonenum'");
    view = finder.findRequiredView(source, R.id.edit_alter_phonenum, "field 'edit_alter_phonenum'");
    target.edit_alter_phonenum = finder.castView(view, R.id.edit_alter_phonenum, "field 'edit_alter_phonenum'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_alter_introduce_content, "field 'tv_alter_introduce_content'");
    target.tv_alter_introduce_content = finder.castView(view, R.id.tv_alter_introduce_content, "field 'tv_alter_introduce_content'");
    view = finder.findRequiredView(source, R.id.alter_password, "field 'alter_password' and method 'alterPassWord'");
    target.alter_password = finder.castView(view, R.id.alter_password, "field 'alter_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterPassWord();
      }
    });
    // alter_introduce has only a click method and no field, so it is not cast and has no entry in
    // unbind.
    view = finder.findRequiredView(source, R.id.alter_introduce, "method 'alterIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterIntroduce();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve fields are nulled here. The click listeners set in bind stay attached to
    // their views.
    target.circle_avatar_imageview1 = null;
    target.loadProgressBar = null;
    target.iv_main_sliding = null;
    target.alter_image = null;
    target.alter_username = null;
    target.tv_alter_username = null;
    target.alter_phonenum = null;
    target.tv_alter_phonenum = null;
    target.edit_alter_phonenum = null;
    target.tv_sex = null;
    target.tv_alter_introduce_content = null;
    target.alter_password = null;
  }
}
