/*
 * Connects the help-posting screen's views to the activity's fields and later releases them. bind
 * looks up each view by resource id through the Finder, casts it into the matching field, and
 * installs debouncing click listeners on the submit button and the back icon that call submit and
 * close. unbind nulls the same fields, so it is meant for a target that bind has already filled.
 */
package com.landetec.epwp.module.send_for_help;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.MyScrollView;

public class SendForHelpActivity$$ViewBinder<T extends SendForHelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to the field's declared type. The description string
   * goes into the error message if a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_help_message_sv, "field 'send_help_message_sv'");
    target.send_help_message_sv = finder.castView(view, R.id.send_help_message_sv, "field 'send_help_message_sv'");
    view = finder.findRequiredView(source, R.id.send_help_category_gv, "field 'send_help_category_gv'");
    target.send_help_category_gv = finder.castView(view, R.id.send_help_category_gv, "field 'send_help_category_gv'");
    view = finder.findRequiredView(source, R.id.send_help_loadimage_gv, "field 'send_help_loadimage_gv'");
    target.send_help_loadimage_gv = finder.castView(view, R.id.send_help_loadimage_gv, "field 'send_help_loadimage_gv'");
    view = finder.findRequiredView(source, R.id.edit_send_help_title, "field 'edit_send_help_title'");
    target.edit_send_help_title = finder.castView(view, R.id.edit_send_help_title, "field 'edit_send_help_title'");
    view = finder.findRequiredView(source, R.id.edit_send_help_content, "field 'edit_send_help_content'");
    target.edit_send_help_content = finder.castView(view, R.id.edit_send_help_content, "field 'edit_send_help_content'");
    // The field is named tv_send_image_num while its id is tv_send_help_image_num. The description
    // uses the field name.
    view = finder.findRequiredView(source, R.id.tv_send_help_image_num, "field 'tv_send_image_num'");
    target.tv_send_image_num = finder.castView(view, R.id.tv_send_help_image_num, "field 'tv_send_image_num'");
    view = finder.findRequiredView(source, R.id.tv_send_help_input_num, "field 'tv_send_help_input_num'");
    target.tv_send_help_input_num = finder.castView(view, R.id.tv_send_help_input_num, "field 'tv_send_help_input_num'");
    view = finder.findRequiredView(source, R.id.iv_send_help_message_agree_icon, "field 'iv_send_help_message_agree_icon'");
    target.iv_send_help_message_agree_icon = finder.castView(view, R.id.iv_send_help_message_agree_icon, "field 'iv_send_help_message_agree_icon'");
    view = finder.findRequiredView(source, R.id.btn_send_help_message_submit, "field 'btn_send_help_message_submit' and method 'submit'");
    target.btn_send_help_message_submit = finder.castView(view, R.id.btn_send_help_message_submit, "field 'btn_send_help_message_submit'");
    // This view gets both the field and the submit handler. The debouncing listener suppresses
    // repeated clicks that come in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.submit();
        }
      });
    // The title bar uses the shared ids tv_main_title and iv_main_sliding rather than ids specific
    // to this screen.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_main_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_main_sliding, "field 'iv_back_icon' and method 'close'");
    target.iv_back_icon = finder.castView(view, R.id.iv_main_sliding, "field 'iv_back_icon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.close();
        }
      });
  }

  /**
   * Clears exactly the eleven fields that bind sets. The click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.send_help_message_sv = null;
    target.send_help_category_gv = null;
    target.send_help_loadimage_gv = null;
    target.edit_send_help_title = null;
    target.edit_send_help_content = null;
    target.tv_send_image_num = null;
    target.tv_send_help_input_num = null;
    target.iv_send_help_message_agree_icon = null;
    target.btn_send_help_message_submit = null;
    target.tv_title = null;
    target.iv_back_icon = null;
  }
}
