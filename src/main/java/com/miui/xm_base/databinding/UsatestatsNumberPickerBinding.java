/*
 * Implements a view binding rooted at a FrameLayout, and getRoot returns that stored frame each
 * time it is called.
 */
package com.miui.xm_base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UsatestatsNumberPickerBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootFrame;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
