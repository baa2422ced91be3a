/*
 * Connects the details screen's view fields to the views of its inflated layout, and detaches them
 * again. bind looks up each required view by id in source, casts it to the field's declared type
 * and stores it on target, then attaches the back-button click handler. unbind clears the same
 * fields. The id-to-field pairs here must match the @Bind annotations on
 * WelfareUnionDetailsActivity, and bind must run after the layout is set, because every lookup is
 * required.
 */
package com.landetec.epwp.module.welfare_union.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

/**
 * The type bound T lets this binder serve WelfareUnionDetailsActivity or any subclass, and because
 * it sits in the same package it can assign the activity's package-private fields directly.
 */
public class WelfareUnionDetailsActivity$$ViewBinder<T extends WelfareUnionDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views; when the activity calls ButterKnife.bind(this),
     * target and source are the same activity.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, since each found view is only needed
        // until it is cast and stored.
        View view;
        // findRequiredView fails with an error naming the description string, here field
        // 'recyclerView', when the id is not found in source, so a layout lacking any of these ids
        // stops binding at that lookup.
        view = finder.findRequiredView(source, R.id.welfare_union_details_boss_list, "field 'recyclerView'");
        // castView converts the found view to the target field's type, RecyclerView here; a view
        // of another class raises an error carrying the same description.
        target.recyclerView = finder.castView(view, R.id.welfare_union_details_boss_list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_summary, "field 'tv_welfare_union_details_summary'");
        target.tv_welfare_union_details_summary = finder.castView(view, R.id.tv_welfare_union_details_summary, "field 'tv_welfare_union_details_summary'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_address, "field 'tv_welfare_union_details_address'");
        target.tv_welfare_union_details_address = finder.castView(view, R.id.tv_welfare_union_details_address, "field 'tv_welfare_union_details_address'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_phone, "field 'tv_welfare_union_details_phone'");
        target.tv_welfare_union_details_phone = finder.castView(view, R.id.tv_welfare_union_details_phone, "field 'tv_welfare_union_details_phone'");
        view = finder.findRequiredView(source, R.id.nested_scrollview, "field 'nested_scrollview'");
        target.nested_scrollview = finder.castView(view, R.id.nested_scrollview, "field 'nested_scrollview'");
        view = finder.findRequiredView(source, R.id.iv_welfare_union_details_logo, "field 'iv_welfare_union_details_logo'");
        target.iv_welfare_union_details_logo = finder.castView(view, R.id.iv_welfare_union_details_logo, "field 'iv_welfare_union_details_logo'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_boss, "field 'tv_welfare_union_details_boss'");
        target.tv_welfare_union_details_boss = finder.castView(view, R.id.tv_welfare_union_details_boss, "field 'tv_welfare_union_details_boss'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'");
        target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
        view = finder.findRequiredView(source, R.id.tv_cancle_attention, "field 'tv_cancle_attention'");
        target.tv_cancle_attention = finder.castView(view, R.id.tv_cancle_attention, "field 'tv_cancle_attention'");
        view = finder.findRequiredView(source, R.id.tv_leaguer_empty, "field 'tv_leaguer_empty'");
        target.tv_leaguer_empty = finder.castView(view, R.id.tv_leaguer_empty, "field 'tv_leaguer_empty'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_help_title, "field 'tv_welfare_union_details_help_title'");
        target.tv_welfare_union_details_help_title = finder.castView(view, R.id.tv_welfare_union_details_help_title, "field 'tv_welfare_union_details_help_title'");
        view = finder.findRequiredView(source, R.id.iv_welfare_union_details_help_pic, "field 'iv_welfare_union_details_help_pic'");
        target.iv_welfare_union_details_help_pic = finder.castView(view, R.id.iv_welfare_union_details_help_pic, "field 'iv_welfare_union_details_help_pic'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_help_time, "field 'tv_welfare_union_details_help_time'");
        target.tv_welfare_union_details_help_time = finder.castView(view, R.id.tv_welfare_union_details_help_time, "field 'tv_welfare_union_details_help_time'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_help_sponsor, "field 'tv_welfare_union_details_help_sponsor'");
        target.tv_welfare_union_details_help_sponsor = finder.castView(view, R.id.tv_welfare_union_details_help_sponsor, "field 'tv_welfare_union_details_help_sponsor'");
        view = finder.findRequiredView(source, R.id.tv_welfare_union_details_help_address, "field 'tv_welfare_union_details_help_address'");
        target.tv_welfare_union_details_help_address = finder.castView(view, R.id.tv_welfare_union_details_help_address, "field 'tv_welfare_union_details_help_address'");
        view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
        target.tv_activity_title = finder.castView(view, R.id.tv_activity_title, "field 'tv_activity_title'");
        view = finder.findRequiredView(source, R.id.iv_personage_help_pic, "field 'iv_personage_help_pic'");
        target.iv_personage_help_pic = finder.castView(view, R.id.iv_personage_help_pic, "field 'iv_personage_help_pic'");
        view = finder.findRequiredView(source, R.id.tv_personage_help_event_time, "field 'tv_personage_help_event_time'");
        target.tv_personage_help_event_time = finder.castView(view, R.id.tv_personage_help_event_time, "field 'tv_personage_help_event_time'");
        view = finder.findRequiredView(source, R.id.tv_personage_help_event_sponsor, "field 'tv_personage_help_event_sponsor'");
        target.tv_personage_help_event_sponsor = finder.castView(view, R.id.tv_personage_help_event_sponsor, "field 'tv_personage_help_event_sponsor'");
        // The layout id tv_personage_help_event_address is stored in the field
        // tv_personage_help_address, so the description names the field rather than the id.
        view = finder.findRequiredView(source, R.id.tv_personage_help_event_address, "field 'tv_personage_help_address'");
        target.tv_personage_help_address = finder.castView(view, R.id.tv_personage_help_event_address, "field 'tv_personage_help_address'");
        view = finder.findRequiredView(source, R.id.tv_personage_help_event_amount, "field 'tv_personage_help_event_amount'");
        target.tv_personage_help_event_amount = finder.castView(view, R.id.tv_personage_help_event_amount, "field 'tv_personage_help_event_amount'");
        // These two fields are declared as plain View, so the found view is assigned directly with
        // no castView step.
        target.latest_weiba_view = finder.findRequiredView(source, R.id.latest_weiba_view, "field 'latest_weiba_view'");
        target.help_view = finder.findRequiredView(source, R.id.help_view, "field 'help_view'");
        // The back view is looked up only to receive a click handler and is not kept in any field;
        // its description names the method close instead of a field.
        view = finder.findRequiredView(source, R.id.iv_welfare_union_details_back, "method 'close'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has run the
        // re-enable step queued after the previous click, so a quick double tap calls close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.close();
            }
        });
    }

    /**
     * Nulls every field that bind set so the activity no longer holds the views; the list must
     * mirror bind's fields. The back button's click listener is not removed here and still refers
     * to target.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_company = null;
        target.tv_welfare_union_details_summary = null;
        target.tv_welfare_union_details_address = null;
        target.tv_welfare_union_details_phone = null;
        target.nested_scrollview = null;
        target.iv_welfare_union_details_logo = null;
        target.tv_welfare_union_details_boss = null;
        target.tv_attention = null;
        target.tv_cancle_attention = null;
        target.tv_leaguer_empty = null;
        target.tv_welfare_union_details_help_title = null;
        target.iv_welfare_union_details_help_pic = null;
        target.tv_welfare_union_details_help_time = null;
        target.tv_welfare_union_details_help_sponsor = null;
        target.tv_welfare_union_details_help_address = null;
        target.tv_activity_title = null;
        target.iv_personage_help_pic = null;
        target.tv_personage_help_event_time = null;
        target.tv_personage_help_event_sponsor = null;
        target.tv_personage_help_address = null;
        target.tv_personage_help_event_amount = null;
        target.latest_weiba_view = null;
        target.help_view = null;
    }
}
