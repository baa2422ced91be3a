/*
 * Connects SendForHelpActivity's fields and click handlers to its layout through ButterKnife. bind
 * looks up each required view by id, casts the ones that back fields, and attaches debounced click
 * listeners that call releaseContent, close, agreeClick and toProtocol on the activity. unbind
 * clears only the eight fields, so the click listeners set in bind stay attached to their views.
 */
package com.landetec.epwp.module.i_want_to_help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.MyScrollView;

public class SendForHelpActivity$$ViewBinder<T extends SendForHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description naming the field, which ButterKnife uses in the error
        // it raises when the id is missing or the view has the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.upload_images_gv, "field 'upload_images_gv'");
        target.upload_images_gv = (MyGridView) finder.castView(view, R.id.upload_images_gv, "field 'upload_images_gv'");
        View view1 = (View) finder.findRequiredView(source, R.id.text_count_tv, "field 'text_count_tv'");
        target.text_count_tv = (TextView) finder.castView(view1, R.id.text_count_tv, "field 'text_count_tv'");
        View view2 = (View) finder.findRequiredView(source, R.id.edit_release_text, "field 'edit_release_text'");
        target.edit_release_text = (EditText) finder.castView(view2, R.id.edit_release_text, "field 'edit_release_text'");
        View view3 = (View) finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
        target.main_view = (MyScrollView) finder.castView(view3, R.id.main_view, "field 'main_view'");
        View view4 = (View) finder.findRequiredView(source, R.id.tv_release_title, "field 'tv_release_title'");
        target.tv_release_title = (TextView) finder.castView(view4, R.id.tv_release_title, "field 'tv_release_title'");
        View view5 = (View) finder.findRequiredView(source, R.id.imgage_count_tv, "field 'imgage_count_tv'");
        target.imgage_count_tv = (TextView) finder.castView(view5, R.id.imgage_count_tv, "field 'imgage_count_tv'");
        View view6 = (View) finder.findRequiredView(source, R.id.iv_agree_status, "field 'iv_agree_status'");
        target.iv_agree_status = (ImageView) finder.castView(view6, R.id.iv_agree_status, "field 'iv_agree_status'");
        // One lookup serves both the tv_release_send field and its click handler, so the
        // description names both.
        View view7 = (View) finder.findRequiredView(source, R.id.tv_release_send,
                "field 'tv_release_send' and method 'releaseContent'");
        target.tv_release_send = (TextView) finder.castView(view7, R.id.tv_release_send, "field 'tv_release_send'");
        // DebouncingOnClickListener drops further taps that arrive before the handled one has
        // finished, so a quick double tap calls releaseContent once.
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.releaseContent();
            }
        });
        // This view and the next two are only looked up to attach click handlers; they are not
        // assigned to any field.
        View view8 = (View) finder.findRequiredView(source, R.id.iv_release_back, "method 'close'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.ll_agree, "method 'agreeClick'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreeClick();
            }
        });
        View view10 = (View) finder.findRequiredView(source, R.id.tv_user_protocol, "method 'toProtocol'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toProtocol();
            }
        });
    }

    /**
     * Only the fields are nulled here; the listeners installed in bind still reference the target
     * through their closures.
     */
    @Override
    public void unbind(T target) {
        target.upload_images_gv = null;
        target.text_count_tv = null;
        target.edit_release_text = null;
        target.main_view = null;
        target.tv_release_title = null;
        target.imgage_count_tv = null;
        target.iv_agree_status = null;
        target.tv_release_send = null;
    }
}
