/*
 * Connects the audio blacklist fragment's annotated fields to their views in the inflated layout,
 * failing at once if any required id is missing or has the wrong type. Both the delete and
 * select-all views route taps through a debouncing listener into the fragment's single onClick,
 * which tells them apart by view id. unbind releases the fragment, its fields and the two
 * listeners, and may run only once.
 */
package com.xiaomi.children.guardian.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class AudioBlackListFragment_ViewBinding implements Unbinder {

    private AudioBlackListFragment target;
    /**
     * Kept so unbind can detach the listeners without looking the views up again.
     */
    private View tvDeleteView;
    private View tvSelectAllView;

    @UiThread
    public AudioBlackListFragment_ViewBinding(final AudioBlackListFragment target, View source) {
        this.target = target;

        target.clBlackListAudio = Utils.findRequiredViewAsType(source, R.id.cl_black_list_audio, "field 'clBlackListAudio'",
                ConstraintLayout.class);
        target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rvBlackList, "field 'rvBlackList'",
                RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'",
                TextView.class);
        target.includeEditDialog = Utils.findRequiredView(source, R.id.includeEditDialog, "field 'includeEditDialog'");
        View view;
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'",
                TextView.class);
        tvDeleteView = view;
        // The debouncing wrapper drops taps that arrive in quick succession before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'",
                TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioBlackListFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clBlackListAudio = null;
        target.rvBlackList = null;
        target.tvEmpty = null;
        target.includeEditDialog = null;
        target.tvDelete = null;
        target.tvSelectAll = null;

        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
    }
}
