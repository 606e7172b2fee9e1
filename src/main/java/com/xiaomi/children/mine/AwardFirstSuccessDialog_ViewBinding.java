/*
 * Binds AwardFirstSuccessDialog's three view fields to the inflated layout and sends clicks on
 * each of them to onViewClicked through debouncing listeners. Each clickable view is kept in a
 * private field so unbind can clear the dialog's fields and detach the listeners; calling unbind
 * twice throws.
 */
package com.xiaomi.children.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.kidspace.R;

public class AwardFirstSuccessDialog_ViewBinding implements Unbinder {
    private AwardFirstSuccessDialog target;

    /**
     * The views are kept here so that unbind can detach their listeners after the dialog's fields
     * are nulled.
     */
    private View viewAwardSuccessBg;

    private View viewAwardClose;

    private View viewRoot;

    /**
     * Must run on the UI thread. A missing view or a wrong type makes the lookup throw, naming the
     * field in the message.
     */
    @UiThread
    public AwardFirstSuccessDialog_ViewBinding(final AwardFirstSuccessDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.niv_award_success_bg, "field 'mNivAwardSuccessBg' and method 'onViewClicked'");
        target.mNivAwardSuccessBg = Utils.castView(view, R.id.niv_award_success_bg, "field 'mNivAwardSuccessBg'", NetImageView.class);
        viewAwardSuccessBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_award_close, "field 'mIvAwardClose' and method 'onViewClicked'");
        target.mIvAwardClose = Utils.castView(view, R.id.iv_award_close, "field 'mIvAwardClose'", ImageView.class);
        viewAwardClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root layout also gets a click listener, but onViewClicked has no case for rl_root,
        // so a tap there matches no branch.
        view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot' and method 'onViewClicked'");
        target.mRlRoot = Utils.castView(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target before anything else makes a repeated unbind throw rather than clear
        // twice.
        AwardFirstSuccessDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNivAwardSuccessBg = null;
        target.mIvAwardClose = null;
        target.mRlRoot = null;

        // Listeners are detached through the saved views, since the dialog's fields were already
        // nulled above.
        viewAwardSuccessBg.setOnClickListener(null);
        viewAwardSuccessBg = null;
        viewAwardClose.setOnClickListener(null);
        viewAwardClose = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
