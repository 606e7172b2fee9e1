// Stand-in for me.yokeyword.fragmentation.SupportFragmentDelegate (fragment-stack library, not
// served): follows a fragment's androidx lifecycle (resume/pause, hidden, user-visible hint,
// parent visibility) and tells it when it becomes visible or invisible, the first time lazily
// (Z then d0). The one-letter members are the names AppFragment calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private Bundle savedState;
    private boolean visible;
    private boolean initialized;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    /** onAttach. */
    public void w(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    /** The activity the fragment is attached to. */
    public FragmentActivity k() {
        return activity;
    }

    /** onCreate: keeps the saved state for the lazy start. */
    public void y(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    /** onActivityCreated: nothing to do before the fragment is resumed. */
    public void v(Bundle savedInstanceState) {
    }

    /** onResume. */
    public void I() {
        update();
    }

    /** onPause. */
    public void H() {
        dispatch(false);
    }

    /** onHiddenChanged. */
    public void F(boolean hidden) {
        update();
    }

    /** setUserVisibleHint. */
    public void O(boolean isVisibleToUser) {
        update();
    }

    /** onSaveInstanceState: the FragmentManager keeps hidden state itself. */
    public void J(Bundle outState) {
    }

    /** onDestroyView: the next view starts lazily again. */
    public void C() {
        dispatch(false);
        initialized = false;
    }

    /** onDestroy: drops pending posts. */
    public void B() {
        handler.removeCallbacksAndMessages(null);
    }

    /** onCreateAnimation: null leaves the transaction's own animation to androidx. */
    public Animation z(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** The animator of the activity the fragment is in. */
    public FragmentAnimator A() {
        if (activity instanceof ISupportActivity) {
            return ((ISupportActivity) activity).e();
        }
        return new FragmentAnimator();
    }

    /** Whether the fragment is visible now. */
    public boolean x() {
        return visible;
    }

    /** Back pressed: a visible child may consume it first, else the fragment's hook. */
    public boolean t() {
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment && ((ISupportFragment) child).k()
                        && ((ISupportFragment) child).m()) {
                    return true;
                }
            }
        }
        return support.onBackPressedSupport();
    }

    /** Visible: hands on to the fragment's hook. */
    public void K() {
        support.onSupportVisible();
    }

    /** Invisible: hands on to the fragment's hook. */
    public void L() {
        support.onSupportInvisible();
    }

    /** Lazy start: hands on to the fragment's hook. */
    public void G(Bundle savedInstanceState) {
        support.onLazyInitView(savedInstanceState);
    }

    /** First show: hands on to the fragment's hook. */
    public void D(Bundle savedInstanceState) {
        support.onSupportInitialize(savedInstanceState);
    }

    /** A result for this fragment: no fragment of the app starts another for one. */
    public void E(int requestCode, int resultCode, Bundle data) {
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    private boolean shouldBeVisible() {
        if (!fragment.isResumed() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).k();
    }

    private void update() {
        dispatch(shouldBeVisible());
    }

    private void dispatch(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!initialized) {
                initialized = true;
                support.Z(savedState);
                support.d0(savedState);
            }
            support.A();
        } else {
            support.g0();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).l().update();
                }
            }
        }
    }
}
