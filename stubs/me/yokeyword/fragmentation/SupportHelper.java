// Stand-in for me.yokeyword.fragmentation.SupportHelper (fragment-stack library, not served):
// finds a stack fragment of a class among a FragmentManager's fragments and their children.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportHelper {

    /** Same as findFragment (the name AppActivity calls). */
    public static <T extends ISupportFragment> T a(FragmentManager fm, Class<T> fragmentClass) {
        return findFragment(fm, fragmentClass);
    }

    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        Fragment byTag = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(byTag)) {
            return fragmentClass.cast(byTag);
        }
        for (Fragment f : fm.getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return fragmentClass.cast(f);
            }
        }
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded()) {
                T child = findFragment(f.getChildFragmentManager(), fragmentClass);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
