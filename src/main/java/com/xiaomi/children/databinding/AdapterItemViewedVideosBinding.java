/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the rootView field and the
 * class has no other members.
 */
package com.xiaomi.children.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemViewedVideosBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
