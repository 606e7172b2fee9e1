/*
 * Base for fragments in this module: it logs each lifecycle callback under the class's simple name
 * plus a suffix and inflates the layout id the subclass supplies. When the view is created it
 * calls initView and then initData, so views exist before data is loaded. Each time the fragment
 * starts it hides the action bar, unless a subclass has cleared shouldHideActionBar. Subclasses
 * provide the layout, the view setup and the data loading.
 */
package com.miui.xm_base.old.oldBase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import miuix.appcompat.app.ActionBar;

import com.miui.lib_common.KaLogger;

import miuix.appcompat.app.Fragment;

public abstract class BaseFragment extends Fragment {


    /**
     * Computed per instance from the runtime class, so each subclass logs under its own name.
     */
    protected String tag = getClass().getSimpleName();
    /**
     * Null until onAttach runs.
     */
    protected Activity activity;
    /**
     * Read in onStart, so a subclass that wants to keep the action bar must set this to false
     * before then.
     */
    protected boolean shouldHideActionBar = true;


    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KaLogger.debug(tag + "life_circle", "onInflateView");
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        KaLogger.debug(tag + "life_circle", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        KaLogger.debug(tag + "life_circle", "onAttach");
        super.onAttach(context);
        // Cached after super.onAttach, so the activity is available from this point on.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KaLogger.debug(tag + "life_circle", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        KaLogger.debug(tag + "life_circle", "onDestory");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        KaLogger.debug(tag + "life_circle", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        KaLogger.debug(tag + "life_circle", "onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        KaLogger.debug(tag + "life_circle", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        KaLogger.debug(tag + "life_circle", "onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        KaLogger.debug(tag + "life_circle", "onStart");
        super.onStart();
        // Runs after super.onStart on every start, so the bar is hidden again whenever the
        // fragment comes back to the foreground.
        if (shouldHideActionBar) {
            hideActionBar();
        }
    }

    @Override
    public void onStop() {
        KaLogger.debug(tag + "life_circle", "onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        KaLogger.debug(tag + "life_circle", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading may rely on views set up in initView; a
        // subclass that overrides onViewCreated must call super to get both.
        initView(view);
        initData();
    }

    protected abstract void initData();

    protected abstract void initView(View rootView);

    protected abstract int getLayoutId();

    private void hideActionBar() {
        // A null result is skipped, so hiding does nothing when the host has no action bar.
        ActionBar currentActionBar = D();
        if (currentActionBar != null) {
            currentActionBar.hide();
        }
    }
}
