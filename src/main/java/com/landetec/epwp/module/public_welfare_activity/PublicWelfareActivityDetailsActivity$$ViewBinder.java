/*
 * Connects the detail screen's layout to PublicWelfareActivityDetailsActivity. bind looks up each
 * view by id, casts it to the type of the matching field and stores it there, then hooks two
 * clicks to the activity's close and showCommentPopup methods; unbind sets the same fields back to
 * null. Every lookup goes through findRequiredView, so a layout missing any of these ids makes
 * bind fail with ButterKnife's error instead of leaving a field null. That error's text names the
 * field or method given as the last argument.
 */
package com.landetec.epwp.module.public_welfare_activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * ButterKnife finds this class by the activity's class name plus the $$ViewBinder suffix. source
 * is the object whose views are searched, which is the activity itself for ButterKnife.bind(this).
 */
public class PublicWelfareActivityDetailsActivity$$ViewBinder<T extends PublicWelfareActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the one local view: find it, then cast it. castView fails when the
        // view's real type does not match the field's type.
        view = finder.findRequiredView(source, R.id.tv_event_detail_type, "field 'tv_event_detail_type'");
        target.tv_event_detail_type = finder.castView(view, R.id.tv_event_detail_type, "field 'tv_event_detail_type'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_num, "field 'tv_event_detail_num'");
        target.tv_event_detail_num = finder.castView(view, R.id.tv_event_detail_num, "field 'tv_event_detail_num'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_num_all, "field 'tv_event_detail_num_all'");
        target.tv_event_detail_num_all = finder.castView(view, R.id.tv_event_detail_num_all, "field 'tv_event_detail_num_all'");
        view = finder.findRequiredView(source, R.id.tv_event_details_apply, "field 'tv_event_details_apply'");
        target.tv_event_details_apply = finder.castView(view, R.id.tv_event_details_apply, "field 'tv_event_details_apply'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_organizer_name, "field 'tv_event_detail_organizer_name'");
        target.tv_event_detail_organizer_name = finder.castView(view, R.id.tv_event_detail_organizer_name, "field 'tv_event_detail_organizer_name'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_implementation_name, "field 'tv_event_detail_implementation_name'");
        target.tv_event_detail_implementation_name = finder.castView(view, R.id.tv_event_detail_implementation_name, "field 'tv_event_detail_implementation_name'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_eventcontent_content, "field 'tv_event_detail_eventcontent_content'");
        target.tv_event_detail_eventcontent_content = finder.castView(view, R.id.tv_event_detail_eventcontent_content, "field 'tv_event_detail_eventcontent_content'");
        view = finder.findRequiredView(source, R.id.iv_event_detail_pic, "field 'iv_event_detail_pic'");
        target.iv_event_detail_pic = finder.castView(view, R.id.iv_event_detail_pic, "field 'iv_event_detail_pic'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_time, "field 'tv_event_detail_time'");
        target.tv_event_detail_time = finder.castView(view, R.id.tv_event_detail_time, "field 'tv_event_detail_time'");
        // The field name differs from the id here: the comment list id fills recycle_view, and the
        // error text names the field, not the id.
        view = finder.findRequiredView(source, R.id.lv_event_detail_comment, "field 'recycle_view'");
        target.recycle_view = finder.castView(view, R.id.lv_event_detail_comment, "field 'recycle_view'");
        view = finder.findRequiredView(source, R.id.tv_help_details_num, "field 'tv_help_details_num'");
        target.tv_help_details_num = finder.castView(view, R.id.tv_help_details_num, "field 'tv_help_details_num'");
        // Stored without a cast because the field is a plain View.
        view = finder.findRequiredView(source, R.id.lv_comment_share, "field 'lv_comment_share'");
        target.lv_comment_share = view;
        view = finder.findRequiredView(source, R.id.event_details_webview, "field 'event_details_webview'");
        target.event_details_webview = finder.castView(view, R.id.event_details_webview, "field 'event_details_webview'");
        view = finder.findRequiredView(source, R.id.help_detaitls_love, "field 'help_detaitls_love'");
        target.help_detaitls_love = view;
        view = finder.findRequiredView(source, R.id.iv_help_details_compassion_status, "field 'iv_help_details_compassion_status'");
        target.iv_help_details_compassion_status = finder.castView(view, R.id.iv_help_details_compassion_status, "field 'iv_help_details_compassion_status'");
        view = finder.findRequiredView(source, R.id.tv_help_details_love, "field 'tv_help_details_love'");
        target.tv_help_details_love = finder.castView(view, R.id.tv_help_details_love, "field 'tv_help_details_love'");
        view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
        target.main_view = finder.castView(view, R.id.main_view, "field 'main_view'");
        // No field is kept for this id. The view is only found to attach a click handler, so the
        // error text names the method instead of a field.
        view = finder.findRequiredView(source, R.id.iv_main_sliding, "method 'close'");
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has finished handling the current one, so a burst of taps runs close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.close();
            }
        });
        // Same pattern as above: the comment button opens the comment popup through the activity.
        view = finder.findRequiredView(source, R.id.help_detaitls_comment, "method 'showCommentPopup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showCommentPopup();
            }
        });
    }

    /**
     * Clears only the fields. The listeners set in bind stay on their views and still hold target,
     * so a click after unbind still reaches close or showCommentPopup.
     */
    @Override public void unbind(T target) {
        target.tv_event_detail_type = null;
        target.tv_event_detail_num = null;
        target.tv_event_detail_num_all = null;
        target.tv_event_details_apply = null;
        target.tv_event_detail_organizer_name = null;
        target.tv_event_detail_implementation_name = null;
        target.tv_event_detail_eventcontent_content = null;
        target.iv_event_detail_pic = null;
        target.tv_event_detail_time = null;
        target.recycle_view = null;
        target.tv_help_details_num = null;
        target.lv_comment_share = null;
        target.event_details_webview = null;
        target.help_detaitls_love = null;
        target.iv_help_details_compassion_status = null;
        target.tv_help_details_love = null;
        target.main_view = null;
    }
}
