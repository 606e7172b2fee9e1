/*
 * Exposes its LinearLayout root through getRoot, typed as LinearLayout rather than the plain View
 * of the interface.
 */
package com.xiaomi.businesslib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRightEpisodeBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
