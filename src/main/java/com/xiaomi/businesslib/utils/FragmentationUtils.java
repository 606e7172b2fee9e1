package com.xiaomi.businesslib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.c_2;

/**
 * Shows or hides one stack fragment of an activity on its own, for tabs whose other side is not a
 * fragment (the parent centre's report page, the "more" screen's agreement page). The transaction
 * is committed (run on the main looper's next turn), allowing state loss when the activity's state
 * is already saved. A null fragment (a tab without one) is left alone.
 */
public final class FragmentationUtils {

    private FragmentationUtils() {
    }

    public static void enqueueShow(SupportActivityDelegate holder, FragmentManager fm, c_2 fragment) {
        if (fragment != null) {
            commit(fm, fm.beginTransaction().show((Fragment) fragment));
        }
    }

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
