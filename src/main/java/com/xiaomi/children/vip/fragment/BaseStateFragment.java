/*
 * Base fragment that builds its view from the same wrapper layout the activity uses, hides the
 * title bar, and places the layout from getContentLayoutId in the inner frame. The overridden N
 * hands off to createRootView, and onViewCreated then calls onViewReady, where subclasses set up
 * their views. LoadDataObserver turns each ResultWrapper update into a page state and hands data
 * to the subclass only on success. Retry clicks on the state layer reach onRetry.
 */
package com.xiaomi.children.vip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.kidspace.R;

import miuix.appcompat.app.Fragment;

public class BaseStateFragment extends Fragment {

    private PageStateFrameLayout stateLayout;
    private FrameLayout contentLayout;

    private TitleBar titleBar;

    protected View rootView;

    @Override
    public View N(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createRootView(inflater, container, savedInstanceState);
    }

    public View createRootView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the root its layout params but leaves
        // attaching it to the fragment machinery.
        View root = inflater.inflate(R.layout.activity_base_app, container, false);
        contentLayout = root.findViewById(R.id.fl_content_base);
        titleBar = root.findViewById(R.id.tb_base);
        titleBar.setVisibility(View.GONE);
        stateLayout = root.findViewById(R.id.stateLayout);
        stateLayout.setOnRetryClickListener(this::onRetryClick);
        // An id of 0 means the subclass supplies no content layout, so the inner frame stays
        // empty.
        if (getContentLayoutId() != 0) {
            View child = inflater.inflate(getContentLayoutId(), container, false);
            contentLayout.addView(child);
        }
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    /** Called once the root view exists: subclasses set up their views and start loading here. */
    public void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected int getContentLayoutId() {
        return 0;
    }

    private void onRetryClick(View view) {
        onRetry();
    }

    /**
     * 点击重试时调用，可以在子类中重写刷新当前数据
     */
    public void onRetry() {
    }

    public void setPageState(PageStateFrameLayout.PageState state) {
        stateLayout.showState(state);
    }

    /**
     * As an inner class, each observer is tied to the fragment that created it, and page states go
     * to that fragment.
     */
    public abstract class LoadDataObserver<T> implements Observer<ResultWrapper<T>> {
        BaseStateFragment fragment = BaseStateFragment.this;

        @Override
        public void onChanged(@Nullable ResultWrapper<T> tResource) {
            // The checks run in order: error, then loading, then empty. Only a non-empty,
            // non-loading, non-error result reaches onDataLoaded. The wrapper passed in must not
            // be null.
            if (tResource.isError()) {
                fragment.setPageState(PageStateFrameLayout.PageState.Retry);
            } else if (tResource.isLoading()) {
                fragment.setPageState(PageStateFrameLayout.PageState.Loading);
            } else if (isEmpty(tResource.data)) {
                fragment.setPageState(PageStateFrameLayout.PageState.Empty);
            } else {
                fragment.setPageState(PageStateFrameLayout.PageState.Success);
                onDataLoaded(tResource.data);
            }
        }

        /**
         * This decides between the Empty and Success states, for example an empty list reported as
         * empty.
         */
        protected abstract boolean isEmpty(T data);

        protected abstract void onDataLoaded(T data);
    }
}
