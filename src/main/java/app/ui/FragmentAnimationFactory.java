/*
 * Turns four transition animation resource IDs into FragmentTransitionAnimator objects for a given
 * fragment, so open and close transitions, each for the entering or exiting side, can run as
 * Animator objects.
 */
package app.ui;

import android.animation.Animator;

import androidx.fragment.app.Fragment;

import miuix.appcompat.R;

import animator.FragmentTransitionAnimator;

public class FragmentAnimationFactory {
    /**
     * The first flag is true for open transitions and the second is true for enter. Any other
     * transit value returns null.
     */
    public static Animator createTransitionAnimator(Fragment fragment, int transit) {
        Animator instance = null;
        // The transit value must equal one of these resource IDs exactly; for example, the
        // close-exit ID gives flags false and false.
        if (transit == R.anim.miuix_appcompat_fragment_transition_activity_open_enter) {
            instance = new FragmentTransitionAnimator(fragment, true, true);
        } else if (transit == R.anim.miuix_appcompat_fragment_transition_activity_open_exit) {
            instance = new FragmentTransitionAnimator(fragment, true, false);
        } else if (transit == R.anim.miuix_appcompat_fragment_transition_activity_close_enter) {
            instance = new FragmentTransitionAnimator(fragment, false, true);
        } else if (transit == R.anim.miuix_appcompat_fragment_transition_activity_close_exit) {
            instance = new FragmentTransitionAnimator(fragment, false, false);
        }
        return instance;
    }
}
