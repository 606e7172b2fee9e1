/*
 * Binds PlayRestrictionsFragment to its layout: ButterKnife.bind in the fragment builds this
 * class, which looks up each required view by id, casts it to the field's type, and assigns it to
 * the fragment. The four step buttons and the commit button get debouncing click listeners that
 * forward to the fragment's single OnViewClicked. Those clickable views are kept here so unbind
 * can null every fragment field, detach the listeners, and refuse a second call.
 */
package com.xiaomi.children.guardian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

/**
 * 自动生成的绑定
 */
public class PlayRestrictionsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only from construction until unbind; unbind uses null here to detect a second call.
     */
    private PlayRestrictionsFragment target;
    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View daySubtractView;
    private View dayPlusView;
    private View onceSubtractView;
    private View oncePlusView;
    private View commitView;

    @UiThread
    public PlayRestrictionsFragment_ViewBinding(final PlayRestrictionsFragment fragment, View source) {

        target = fragment;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_day_subtract_btn, "field 'mBtnDaySubtract' and method 'OnViewClicked'");
        fragment.mBtnDaySubtract = Utils.castView(view, R.id.img_day_subtract_btn, "field 'mBtnDaySubtract'", ImageView.class);
        daySubtractView = view;
        // DebouncingOnClickListener filters rapid repeated clicks and passes the rest to
        // OnViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_day_plus_btn, "field 'mBtnDayPlus' and method 'OnViewClicked'");
        fragment.mBtnDayPlus = Utils.castView(view, R.id.img_day_plus_btn, "field 'mBtnDayPlus'", ImageView.class);
        dayPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_once_subtract_btn, "field 'mBtnOnceSubtract' and method 'OnViewClicked'");
        fragment.mBtnOnceSubtract = Utils.castView(view, R.id.img_once_subtract_btn, "field 'mBtnOnceSubtract'", ImageView.class);
        onceSubtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_once_plus_btn, "field 'mBtnOncePlus' and method 'OnViewClicked'");
        fragment.mBtnOncePlus = Utils.castView(view, R.id.img_once_plus_btn, "field 'mBtnOncePlus'", ImageView.class);
        oncePlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.OnViewClicked(p0);
            }
        });

        // The text views and container only get fields; they have no click handling.
        fragment.mTvDayTime0 = Utils.findRequiredViewAsType(source, R.id.tv_time_day_0, "field 'mTvDayTime0'", TextView.class);
        fragment.mTvDayTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_day_1, "field 'mTvDayTime1'", TextView.class);
        fragment.mTvDayTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_day_2, "field 'mTvDayTime2'", TextView.class);
        fragment.mTvOnceTime0 = Utils.findRequiredViewAsType(source, R.id.tv_time_once_0, "field 'mTvOnceTime0'", TextView.class);
        fragment.mTvOnceTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_once_1, "field 'mTvOnceTime1'", TextView.class);
        fragment.mTvOnceTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_once_2, "field 'mTvOnceTime2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit_btn, "field 'mBtnCommit' and method 'OnViewClicked'");

        fragment.mBtnCommit = Utils.castView(view, R.id.tv_commit_btn, "field 'mBtnCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.OnViewClicked(p0);
            }
        });

        fragment.mClPlayRestrictions = Utils.findRequiredViewAsType(source, R.id.cl_play_restrictions, "field 'mClPlayRestrictions'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        PlayRestrictionsFragment fragment = this.target;
        // A second unbind throws here instead of touching already-cleared fields.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields leaves the fragment with no references to the destroyed view tree.
        fragment.mBtnDaySubtract = null;
        fragment.mBtnDayPlus = null;
        fragment.mBtnOnceSubtract = null;
        fragment.mBtnOncePlus = null;
        fragment.mTvDayTime0 = null;
        fragment.mTvDayTime1 = null;
        fragment.mTvDayTime2 = null;
        fragment.mTvOnceTime0 = null;
        fragment.mTvOnceTime1 = null;
        fragment.mTvOnceTime2 = null;
        fragment.mBtnCommit = null;
        fragment.mClPlayRestrictions = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment alive.
        daySubtractView.setOnClickListener(null);
        daySubtractView = null;
        dayPlusView.setOnClickListener(null);
        dayPlusView = null;
        onceSubtractView.setOnClickListener(null);
        onceSubtractView = null;
        oncePlusView.setOnClickListener(null);
        oncePlusView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
