/*
 * Connects BaseHistoryFragment's annotated fields to views in a layout and sends clicks on the
 * sign-in button to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind clears the same fields and the click listener, and it may
 * be called only once.
 */
package com.xiaomi.children.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class BaseHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private BaseHistoryFragment target;
    /**
     * Kept so that unbind can detach the click listener from the sign-in button.
     */
    private View signInView;

    @UiThread
    public BaseHistoryFragment_ViewBinding(final BaseHistoryFragment target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the field when the id is not found
        // in source.
        target.rvHistory = Utils
                .findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        target.rvRecommend = Utils
                .findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.groupEmpty = Utils
                .findRequiredViewAsType(source, R.id.groupEmpty, "field 'groupEmpty'", Group.class);
        target.groupSignIn = Utils
                .findRequiredViewAsType(source, R.id.groupSignIn, "field 'groupSignIn'", Group.class);
        target.llHistoryEmpty = Utils.findRequiredView(source, R.id.llHistoryEmpty, "field 'llHistoryEmpty'");
        target.sbAdd = Utils.findRequiredViewAsType(source, R.id.sbAdd, "field 'sbAdd'", TextView.class);
        // The sign-in button is looked up once and serves both as the field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.sbSignIn, "field 'sbSignIn' and method 'onViewClicked'");
        target.sbSignIn = Utils.castView(view, R.id.sbSignIn, "field 'sbSignIn'", TextView.class);
        signInView = view;
        // The debouncing listener drops a click that follows too closely on the previous one
        // before it reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHistoryEmpty = Utils
                .findRequiredViewAsType(source, R.id.tvHistoryEmpty, "field 'tvHistoryEmpty'", TextView.class);
        target.tvSignInInfo = Utils
                .findRequiredViewAsType(source, R.id.tvSignInInfo, "field 'tvSignInInfo'", TextView.class);
        target.audioEmptyImage = Utils.findRequiredView(source, R.id.audio_emtpy_iv, "field 'audioEmptyImage'");
        target.audioEmptyTv = Utils.findRequiredViewAsType(source, R.id.audio_emtpy_tv, "field 'audioEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHistoryFragment target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvHistory = null;
        target.rvRecommend = null;
        target.groupEmpty = null;
        target.groupSignIn = null;
        target.llHistoryEmpty = null;
        target.sbAdd = null;
        target.sbSignIn = null;
        target.tvHistoryEmpty = null;
        target.tvSignInInfo = null;
        target.audioEmptyImage = null;
        target.audioEmptyTv = null;
        // Removing the listener stops the button from calling back into the fragment after
        // unbinding.
        signInView.setOnClickListener(null);
        signInView = null;
    }
}
