/*
 * Connects the password-change screen's three input fields and its back button to the activity.
 * bind looks up each view by id in source and stores the edit fields on the target. It routes
 * clicks on the back icon to close() through a debouncing listener. unbind clears only the three
 * field references and leaves the click listener on its view.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

public class ProFilePwdActivity$$ViewBinder<T extends ProFilePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_alter_password_old, "field 'edit_alter_password_old'");
    target.edit_alter_password_old = finder.castView(view, R.id.edit_alter_password_old, "field 'edit_alter_password_old'");
    view = finder.findRequiredView(source, R.id.edit_alter_password_new, "field 'edit_alter_password_new'");
    target.edit_alter_password_new = finder.castView(view, R.id.edit_alter_password_new, "field 'edit_alter_password_new'");
    view = finder.findRequiredView(source, R.id.edit_alter_password_new_again, "field 'edit_alter_password_new_again'");
    target.edit_alter_password_new_again = finder.castView(view, R.id.edit_alter_password_new_again, "field 'edit_alter_password_new_again'");
    // The click target is also looked up as a required view, so a layout without this id fails at
    // bind time rather than on the first click.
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
    target.edit_alter_password_old = null;
    target.edit_alter_password_new = null;
    target.edit_alter_password_new_again = null;
  }
}
