// Stand-in for me.yokeyword.fragmentation.SupportActivityDelegate (fragment-stack library, not
// served): loads stack fragments into an activity's containers with the androidx FragmentManager,
// shows/hides them and routes back presses to the visible one. The one-letter members are the
// names AppActivity calls; WebViewActivity calls the same work under the plain names.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISupportActivity must be a FragmentActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    /** onCreate: asks the activity for its fragment animator. */
    public void n(Bundle savedInstanceState) {
        animator = support.z();
    }

    /** onDestroy. */
    public void p() {
        animator = null;
    }

    /**
     * onPostCreate: activities here have no enter transition of their own, so the enter is over;
     * fragments restored by the FragmentManager keep their hidden state.
     */
    public void q(Bundle savedInstanceState) {
        support.onEnterAnimationEnd();
    }

    /** The fragment animator (onCreateFragmentAnimator's, or none before onCreate). */
    public FragmentAnimator o() {
        return animator != null ? animator : f();
    }

    /** The default animator: no animations. */
    public FragmentAnimator f() {
        return new FragmentAnimator();
    }

    /** Touches are never held back: transactions here run without a transition lock. */
    public boolean d(MotionEvent ev) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return d(ev);
    }

    /** Loads several root fragments into one container and shows the one at showPosition. */
    public void i(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        i(containerId, showPosition, toFragments);
    }

    /** Loads a root fragment into a container. */
    public void j(int containerId, ISupportFragment toFragment) {
        k(containerId, toFragment, false, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        j(containerId, toFragment);
    }

    /** Loads a fragment into a container, on the back stack if asked, animated if allowed. */
    public void k(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        Fragment f = (Fragment) toFragment;
        String tag = f.getClass().getName();
        FragmentTransaction ft = fm().beginTransaction();
        if (allowAnimation) {
            FragmentAnimator a = o();
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
        ft.add(containerId, f, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(ft);
    }

    /** Shows one fragment and hides another (null or the same one: only show). */
    public void t(c_2 showFragment, c_2 hideFragment) {
        FragmentTransaction ft = fm().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        commit(ft);
    }

    public void showHideFragment(c_2 showFragment, c_2 hideFragment) {
        t(showFragment, hideFragment);
    }

    /** onBackPressed: the visible fragment may consume it, else the activity's k() runs. */
    public void l() {
        ISupportFragment top = visibleFragment(fm().getFragments());
        if (top != null && top.m()) {
            return;
        }
        support.k();
    }

    /** Back not consumed by a fragment: pop the back stack, or finish. */
    public void m() {
        FragmentManager fm = fm();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    private static ISupportFragment visibleFragment(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()
                    && ((ISupportFragment) f).k()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    private void commit(FragmentTransaction ft) {
        try {
            if (fm().isStateSaved()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        } catch (RuntimeException e) {
            Fragmentation settings = Fragmentation.getDefault();
            if (settings == null || settings.getHandler() == null) {
                throw e;
            }
            settings.getHandler().onException(e);
        }
    }
}
