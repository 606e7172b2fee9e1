/*
 * Binds the base fragment's views: looks up the state layout, the result list and the back-to-top
 * view in the given root, and routes clicks on the back-to-top view to onViewClicked. unbind nulls
 * those fields and removes the click listener, and it may run only once per binding.
 */
package com.xiaomi.children.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.kidspace.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
    /**
     * Set while the bindings are live. A null value marks them as already cleared.
     */
    private BaseFilterFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backToTopView;

    @UiThread
    public BaseFilterFragment_ViewBinding(final BaseFilterFragment fragment, View source) {
        this.target = fragment;

        // Field injections.
        fragment.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_search_result,
                "field 'mStateLayout'", StatefulFrameLayout.class);
        fragment.mVideos = Utils.findRequiredViewAsType(source, R.id.rv_search_result_videos,
                "field 'mVideos'", RecyclerView.class);
        View view;
        // A single lookup serves both the field and the click handler. It fails with that
        // description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.search_iv_back_to_start,
                "field 'mIvBackToTop' and method 'onViewClicked'");
        fragment.mIvBackToTop = Utils.castView(view, R.id.search_iv_back_to_start,
                "field 'mIvBackToTop'", LottieAnimationView.class);
        backToTopView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, then
        // forwards the tap to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFilterFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field injections.
        target.mStateLayout = null;
        target.mVideos = null;
        target.mIvBackToTop = null;

        // Clear non-field references
        backToTopView.setOnClickListener(null);
        backToTopView = null;
    }
}
