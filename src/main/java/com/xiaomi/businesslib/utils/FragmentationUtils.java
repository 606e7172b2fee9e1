package com.xiaomi.businesslib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;

import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.c_2;

/**
 * Fragment look-ups for activities whose fragments the fragment manager restores after a
 * recreation, and showing or hiding one stack fragment of an activity on its own, for tabs whose
 * other side is not a fragment (the parent centre's report page, the "more" screen's agreement
 * page). The transaction is committed (run on the main looper's next turn), allowing state loss
 * when the activity's state is already saved. A null fragment (a tab without one) is left alone.
 */
public class FragmentationUtils {

    /**
     * The fragments of the given class that the manager holds and that are added and not being
     * removed, in the manager's order.
     */
    public static <T extends Fragment> LinkedList<T> findActiveFragments(Class<T> fragmentClass,
                                                                         FragmentManager manager) {
        LinkedList<T> found = new LinkedList<>();
        if (manager == null) {
            return found;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragmentClass.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                found.add(fragmentClass.cast(fragment));
            }
        }
        return found;
    }

    /**
     * Shows one stack fragment, for tabs whose other side is not a fragment (the parent centre's
     * report page, the "more" screen's agreement page). The transaction is committed (run on the
     * main looper's next turn), allowing state loss when the activity's state is already saved.
     * A null fragment (a tab without one) is left alone.
     */
    public static void enqueueShow(SupportActivityDelegate holder, FragmentManager fm, c_2 fragment) {
        if (fragment != null) {
            commit(fm, fm.beginTransaction().show((Fragment) fragment));
        }
    }

    /** Hides one stack fragment, as enqueueShow shows one. */
    public static void enqueueHide(SupportActivityDelegate holder, FragmentManager fm, c_2 fragment) {
        if (fragment != null) {
            commit(fm, fm.beginTransaction().hide((Fragment) fragment));
        }
    }

    private static void commit(FragmentManager fm, androidx.fragment.app.FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
}
