/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the rootView field and nothing
 * more.
 */
package com.xiaomi.children.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogGuideAudioBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
