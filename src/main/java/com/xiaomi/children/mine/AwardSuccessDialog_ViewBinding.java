/*
 * Connects the award dialog's fields and click handler to views in an inflated layout, and later
 * undoes that connection. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the dialog. The confirm button, close icon and root view each get
 * a debouncing listener that forwards to onViewClicked. unbind clears the dialog's fields and
 * those listeners, and may succeed only once.
 */
package com.xiaomi.children.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public class AwardSuccessDialog_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private AwardSuccessDialog target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View confirmButtonView;
    private View closeButtonView;
    /**
     * The root view has no field on the dialog, so this is the only reference to it.
     */
    private View rootView;

    @UiThread
    public AwardSuccessDialog_ViewBinding(final AwardSuccessDialog dialog, View source) {
        this.target = dialog;

        // The required-view lookups throw when an id is missing from source and put the quoted
        // description in the message, so every one of these ids must exist in the layout.
        dialog.mTvAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_award_num, "field 'mTvAwardNum'", TextView.class);
        View confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        dialog.mBtnConfirm = Utils.castView(confirmView, R.id.btn_confirm, "field 'mBtnConfirm'", SuperButton.class);
        confirmButtonView = confirmView;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so a fast double tap calls onViewClicked once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onViewClicked(view);
            }
        });
        dialog.mIvAwardSuccessBg = Utils.findRequiredViewAsType(source, R.id.iv_award_success_bg, "field 'mIvAwardSuccessBg'", ImageView.class);
        View closeView = Utils.findRequiredView(source, R.id.iv_award_close, "field 'mIvAwardClose' and method 'onViewClicked'");
        dialog.mIvAwardClose = Utils.castView(closeView, R.id.iv_award_close, "field 'mIvAwardClose'", ImageView.class);
        closeButtonView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onViewClicked(view);
            }
        });
        // This local shadows the field of the same name, so the field is assigned explicitly
        // through this.
        View rootView = Utils.findRequiredView(source, R.id.cl_root, "method 'onViewClicked'");
        this.rootView = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardSuccessDialog dialog = target;
        // A second unbind throws instead of touching references that are already null.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        dialog.mTvAwardNum = null;
        dialog.mBtnConfirm = null;
        dialog.mIvAwardSuccessBg = null;
        dialog.mIvAwardClose = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the dialog.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
