/*
 * Wraps a layout whose root view is a single ImageView and returns that view from getRoot for
 * ViewBinding callers.
 */
package com.miui.xm_base.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VisitLimitLogoLayoutBinding implements ViewBinding {

    @NonNull
    private ImageView rootView;

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }
}
