package com.xiaomi.businesslib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;

/**
 * Fragment look-ups for activities whose fragments the fragment manager restores after a
 * recreation.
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
}
