/*
 * Implements ViewBinding for a RelativeLayout-rooted layout; getRoot returns the rootView field as
 * it is.
 */
package com.xiaomi.children.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFirstAwardSuccessBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
