/*
 * Connects UserProfileActivity's view fields to its inflated layout and wires its back button.
 * bind looks up each layout id in the source, casts the found view to the field's declared type
 * and stores it on the target, then attaches a click listener that calls close. unbind later
 * clears those same fields. bind must run after the layout is set, because every lookup is
 * required and fails when an id is missing from the source.
 */
package com.landetec.epwp.module.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;

/**
 * The type bound T lets the binder write the activity's package-private fields and call its
 * package-private close method directly, since both classes share a package.
 */
public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how views are searched, and source is the object searched, which for
     * ButterKnife.bind(this) in an activity is the activity itself; the single view local is
     * reused for every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes a lookup followed by a cast; the quoted description only names the
        // field in the failure message when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_personage_name, "field 'tv_personage_name'");
        target.tv_personage_name = finder.castView(view, R.id.tv_personage_name, "field 'tv_personage_name'");
        view = finder.findRequiredView(source, R.id.tv_personage_heart_num, "field 'tv_personage_heart_num'");
        target.tv_personage_heart_num = finder.castView(view, R.id.tv_personage_heart_num, "field 'tv_personage_heart_num'");
        view = finder.findRequiredView(source, R.id.tv_personage_fans_num, "field 'tv_personage_fans_num'");
        target.tv_personage_fans_num = finder.castView(view, R.id.tv_personage_fans_num, "field 'tv_personage_fans_num'");
        view = finder.findRequiredView(source, R.id.tv_personage_attention_num, "field 'tv_personage_attention_num'");
        target.tv_personage_attention_num = finder.castView(view, R.id.tv_personage_attention_num, "field 'tv_personage_attention_num'");
        view = finder.findRequiredView(source, R.id.tv_ins_info, "field 'tv_ins_info'");
        target.tv_ins_info = finder.castView(view, R.id.tv_ins_info, "field 'tv_ins_info'");
        view = finder.findRequiredView(source, R.id.cube_personage_head, "field 'cube_personage_head'");
        target.cube_personage_head = finder.castView(view, R.id.cube_personage_head, "field 'cube_personage_head'");
        view = finder.findRequiredView(source, R.id.tab_personal_homepage, "field 'tab_personal_homepage'");
        target.tab_personal_homepage = finder.castView(view, R.id.tab_personal_homepage, "field 'tab_personal_homepage'");
        view = finder.findRequiredView(source, R.id.viewpager_personal_homeppage, "field 'viewpager_personal_homeppage'");
        target.viewpager_personal_homeppage = finder.castView(view, R.id.viewpager_personal_homeppage, "field 'viewpager_personal_homeppage'");
        view = finder.findRequiredView(source, R.id.iv_personage_sex, "field 'iv_personage_sex'");
        target.iv_personage_sex = finder.castView(view, R.id.iv_personage_sex, "field 'iv_personage_sex'");
        view = finder.findRequiredView(source, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
        target.iv_indetity_logo = finder.castView(view, R.id.iv_indetity_logo, "field 'iv_indetity_logo'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'");
        target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
        view = finder.findRequiredView(source, R.id.tv_cancle_attention, "field 'tv_cancle_attention'");
        target.tv_cancle_attention = finder.castView(view, R.id.tv_cancle_attention, "field 'tv_cancle_attention'");
        // view_ins_info is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_ins_info, "field 'view_ins_info'");
        target.view_ins_info = view;
        view = finder.findRequiredView(source, R.id.tv_info_lable, "field 'tv_info_lable'");
        target.tv_info_lable = finder.castView(view, R.id.tv_info_lable, "field 'tv_info_lable'");
        // The back button has no field; it is looked up only to hang the click listener on, so its
        // description names the method instead of a field.
        view = finder.findRequiredView(source, R.id.ibtn_personage_back, "method 'close'");
        // DebouncingOnClickListener forwards a click to doClick but drops rapid repeat clicks, so
        // a double tap does not run close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.close();
            }
        });
    }

    /**
     * Resets the fourteen fields assigned in bind to null so the activity keeps no view references
     * after unbinding; the back button's listener stays on the view itself.
     */
    @Override public void unbind(T target) {
        target.tv_personage_name = null;
        target.tv_personage_heart_num = null;
        target.tv_personage_fans_num = null;
        target.tv_personage_attention_num = null;
        target.tv_ins_info = null;
        target.cube_personage_head = null;
        target.tab_personal_homepage = null;
        target.viewpager_personal_homeppage = null;
        target.iv_personage_sex = null;
        target.iv_indetity_logo = null;
        target.tv_attention = null;
        target.tv_cancle_attention = null;
        target.view_ins_info = null;
        target.tv_info_lable = null;
    }
}
