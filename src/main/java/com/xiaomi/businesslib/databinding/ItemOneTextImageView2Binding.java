/*
 * Keeps a FrameLayout root and returns it from getRoot, narrowing the ViewBinding return type to
 * FrameLayout.
 */
package com.xiaomi.businesslib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOneTextImageView2Binding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
