package com.fenrerex.tvhome.mitvui.base;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.leanback.transition.TransitionHelper;

/**
 * Base of the rows and transition fragments (leanback's own BaseSupportFragment cannot be
 * extended outside its package).
 */
public class BaseSupportFragment extends Fragment {

    /** Entrance transitions run only where the system supports them. */
    @SuppressLint("RestrictedApi")
    protected boolean canRunEntranceTransition() {
        return TransitionHelper.systemSupportsEntranceTransitions();
    }
}
