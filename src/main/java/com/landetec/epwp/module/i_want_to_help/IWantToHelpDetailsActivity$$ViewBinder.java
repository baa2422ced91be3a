/*
 * Connects the detail activity to its layout. bind looks up each of the 24 views by resource id in
 * source, casts it to the field's declared type and stores it on the target, and gives the back
 * icon a click listener that calls close. unbind sets the same 24 fields back to null. bind must
 * run before any code reads these fields, which is why the activity calls ButterKnife.bind right
 * after setContentView. After unbind, any read of them finds null.
 */
package com.landetec.epwp.module.i_want_to_help;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.CircleImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class IWantToHelpDetailsActivity$$ViewBinder<T extends IWantToHelpDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views come from, and source is what it searches, such as the activity
   * itself when the activity binds itself. findRequiredView treats a missing id as an error
   * instead of returning null, and the quoted description is what that error names. A layout that
   * drops any of these ids therefore fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view local is reused for every lookup. In each pair of lines, one finds the view and
    // then castView checks it against the field type, so an id that points at a view of another
    // class fails here with the same description.
    view = finder.findRequiredView(source, R.id.iv_for_help_details_head, "field 'iv_for_help_details_head'");
    target.iv_for_help_details_head = (CircleImageView) finder.castView(view, R.id.iv_for_help_details_head, "field 'iv_for_help_details_head'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_name, "field 'tv_for_help_details_name'");
    target.tv_for_help_details_name = (TextView) finder.castView(view, R.id.tv_for_help_details_name, "field 'tv_for_help_details_name'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_send_time, "field 'tv_for_help_details_send_time'");
    target.tv_for_help_details_send_time = (TextView) finder.castView(view, R.id.tv_for_help_details_send_time, "field 'tv_for_help_details_send_time'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_disclose, "field 'tv_for_help_details_disclose'");
    target.tv_for_help_details_disclose = (TextView) finder.castView(view, R.id.tv_for_help_details_disclose, "field 'tv_for_help_details_disclose'");
    view = finder.findRequiredView(source, R.id.for_help_details_scroll_view, "field 'for_help_details_scroll_view'");
    target.for_help_details_scroll_view = (NestedScrollView) finder.castView(view, R.id.for_help_details_scroll_view, "field 'for_help_details_scroll_view'");
    view = finder.findRequiredView(source, R.id.for_help_details_comment, "field 'for_help_details_comment'");
    target.for_help_details_comment = (LinearLayout) finder.castView(view, R.id.for_help_details_comment, "field 'for_help_details_comment'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_comment_count, "field 'tv_for_help_details_comment_count'");
    target.tv_for_help_details_comment_count = (TextView) finder.castView(view, R.id.tv_for_help_details_comment_count, "field 'tv_for_help_details_comment_count'");
    // The description names the field for_help_comment_list, not the resource id, so errors for
    // this list show a name that differs from its id.
    view = finder.findRequiredView(source, R.id.for_help_details_comment_list, "field 'for_help_comment_list'");
    target.for_help_comment_list = (EasyRecyclerView) finder.castView(view, R.id.for_help_details_comment_list, "field 'for_help_comment_list'");
    // The back icon is the only view bound both to a field and to a method, so its description
    // names both and either failure is reported against this one lookup.
    view = finder.findRequiredView(source, R.id.iv_for_help_details_back, "field 'iv_back' and method 'close'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_for_help_details_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls close only once. The listener holds target, which is why
    // that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_for_help_details_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_for_help_details_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.for_help_details_like, "field 'for_help_details_like'");
    target.for_help_details_like = (LinearLayout) finder.castView(view, R.id.for_help_details_like, "field 'for_help_details_like'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_like_count, "field 'tv_for_help_details_like_count'");
    target.tv_for_help_details_like_count = (TextView) finder.castView(view, R.id.tv_for_help_details_like_count, "field 'tv_for_help_details_like_count'");
    view = finder.findRequiredView(source, R.id.iv_for_help_details_pic, "field 'iv_for_help_details_pic'");
    target.iv_for_help_details_pic = (ImageView) finder.castView(view, R.id.iv_for_help_details_pic, "field 'iv_for_help_details_pic'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_title_publish, "field 'tv_for_help_details_title_publish'");
    target.tv_for_help_details_title_publish = (TextView) finder.castView(view, R.id.tv_for_help_details_title_publish, "field 'tv_for_help_details_title_publish'");
    view = finder.findRequiredView(source, R.id.for_help_apply_num, "field 'for_help_apply_num'");
    target.for_help_apply_num = (LinearLayout) finder.castView(view, R.id.for_help_apply_num, "field 'for_help_apply_num'");
    view = finder.findRequiredView(source, R.id.tv_want_help_details_apply_num, "field 'tv_want_help_details_apply_num'");
    target.tv_want_help_details_apply_num = (TextView) finder.castView(view, R.id.tv_want_help_details_apply_num, "field 'tv_want_help_details_apply_num'");
    view = finder.findRequiredView(source, R.id.tv_come_comment, "field 'tv_come_comment'");
    target.tv_come_comment = (TextView) finder.castView(view, R.id.tv_come_comment, "field 'tv_come_comment'");
    view = finder.findRequiredView(source, R.id.tv_i_want_to_help_details_apply, "field 'tv_i_want_to_help_details_apply'");
    target.tv_i_want_to_help_details_apply = (TextView) finder.castView(view, R.id.tv_i_want_to_help_details_apply, "field 'tv_i_want_to_help_details_apply'");
    view = finder.findRequiredView(source, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
    target.iv_indetity_logo = (ImageView) finder.castView(view, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
    view = finder.findRequiredView(source, R.id.tv_audit_user, "field 'tv_audit_user'");
    target.tv_audit_user = (TextView) finder.castView(view, R.id.tv_audit_user, "field 'tv_audit_user'");
    view = finder.findRequiredView(source, R.id.for_help_details_share, "field 'for_help_details_share'");
    target.for_help_details_share = (LinearLayout) finder.castView(view, R.id.for_help_details_share, "field 'for_help_details_share'");
    view = finder.findRequiredView(source, R.id.tv_for_help_details_content, "field 'tv_for_help_details_content'");
    target.tv_for_help_details_content = (TextView) finder.castView(view, R.id.tv_for_help_details_content, "field 'tv_for_help_details_content'");
    view = finder.findRequiredView(source, R.id.iv_for_help_details_compassion_status, "field 'iv_for_help_details_compassion_status'");
    target.iv_for_help_details_compassion_status = (ImageView) finder.castView(view, R.id.iv_for_help_details_compassion_status, "field 'iv_for_help_details_compassion_status'");
    // The banner is the last view bound. The activity's onResume starts it turning, which relies
    // on bind having set this field during onCreate.
    view = finder.findRequiredView(source, R.id.vp_for_help_details_pic, "field 'vp_for_help_details_pic'");
    target.vp_for_help_details_pic = (ConvenientBanner) finder.castView(view, R.id.vp_for_help_details_pic, "field 'vp_for_help_details_pic'");
  }

  /**
   * Releases the view references so the target no longer holds the view tree. The back icon's
   * click listener stays on the view, and activity code that reads these fields after this point
   * gets null.
   */
  @Override public void unbind(T target) {
    target.iv_for_help_details_head = null;
    target.tv_for_help_details_name = null;
    target.tv_for_help_details_send_time = null;
    target.tv_for_help_details_disclose = null;
    target.for_help_details_scroll_view = null;
    target.for_help_details_comment = null;
    target.tv_for_help_details_comment_count = null;
    target.for_help_comment_list = null;
    target.iv_back = null;
    target.tv_title = null;
    target.for_help_details_like = null;
    target.tv_for_help_details_like_count = null;
    target.iv_for_help_details_pic = null;
    target.tv_for_help_details_title_publish = null;
    target.for_help_apply_num = null;
    target.tv_want_help_details_apply_num = null;
    target.tv_come_comment = null;
    target.tv_i_want_to_help_details_apply = null;
    target.iv_indetity_logo = null;
    target.tv_audit_user = null;
    target.for_help_details_share = null;
    target.tv_for_help_details_content = null;
    target.iv_for_help_details_compassion_status = null;
    target.vp_for_help_details_pic = null;
  }
}
