// Stand-in for me.yokeyword.fragmentation.ISupportFragment (fragment-stack library, not served):
// a fragment that SupportFragmentDelegate drives. The one-letter members are the names the callers
// (businesslib AppFragment) implement; the named default methods are the hooks subclasses override.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment extends c_2 {

    /** First time the fragment becomes visible: the lazy start (AppFragment hands it to G). */
    void d0(Bundle savedInstanceState);

    /** First time the fragment becomes visible, before d0 (AppFragment hands it to D). */
    void Z(Bundle savedInstanceState);

    /** The animator of this fragment's transactions. */
    FragmentAnimator e();

    /** The fragment became visible to the user (AppFragment hands it to K). */
    void A();

    /** The fragment stopped being visible to the user (AppFragment hands it to L). */
    void g0();

    /** Whether the fragment is visible to the user now. */
    boolean k();

    /** The delegate that drives this fragment. */
    SupportFragmentDelegate l();

    /** Back was pressed while this fragment is visible; true when it consumed the press. */
    boolean m();

    /** A result handed back to this fragment. */
    void r0(int requestCode, int resultCode, Bundle data);

    default SupportFragmentDelegate getSupportDelegate() {
        return l();
    }

    /** Hook: views are there and the fragment is seen for the first time. */
    default void onSupportInitialize(Bundle savedInstanceState) {
    }

    /** Hook: the fragment is seen for the first time, after onSupportInitialize. */
    default void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Hook: the fragment became visible. */
    default void onSupportVisible() {
    }

    /** Hook: the fragment stopped being visible. */
    default void onSupportInvisible() {
    }

    /** Hook: back pressed while visible; return true to consume it. */
    default boolean onBackPressedSupport() {
        return false;
    }
}
