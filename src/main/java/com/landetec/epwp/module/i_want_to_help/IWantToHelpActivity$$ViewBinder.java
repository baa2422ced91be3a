/*
 * Connects IWantToHelpActivity's tab strip and pager fields to the inflated layout through
 * ButterKnife. bind looks up each required view by id in the source, casts it to the field's type
 * and assigns it. unbind sets both fields back to null so the activity no longer holds those
 * views.
 */
package com.landetec.epwp.module.i_want_to_help;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;

public class IWantToHelpActivity$$ViewBinder<T extends IWantToHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tab_want_help, "field 'mTablayout'");
        target.mTablayout = (TabLayout) finder.castView(view, R.id.tab_want_help, "field 'mTablayout'");
        View view1 = (View) finder.findRequiredView(source, R.id.viewpager_tab_want_help, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view1, R.id.viewpager_tab_want_help, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTablayout = null;
        target.mViewPager = null;
    }
}
