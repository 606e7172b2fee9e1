// Stand-in for me.yokeyword.fragmentation.ISupportActivity (fragment-stack library, not served):
// an activity that holds stack fragments through a SupportActivityDelegate. The one-letter members
// are the names the callers (AppActivity, WebViewActivity) implement.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    /** The animator the activity's fragment transactions use. */
    FragmentAnimator e();

    /** Back pressed and no visible fragment consumed it. */
    void k();

    /** Creates the activity's fragment animator (asked once, at onCreate). */
    FragmentAnimator z();

    /** Hook: the activity's enter is over (SupportActivityDelegate.q, at onPostCreate). */
    default void onEnterAnimationEnd() {
    }

    /** The delegate; an activity implements this or getSupportDelegate. */
    default SupportActivityDelegate l() {
        return getSupportDelegate();
    }

    default SupportActivityDelegate getSupportDelegate() {
        return l();
    }
}
