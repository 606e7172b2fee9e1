/*
 * Implements a view binding whose root is a LinearLayout, and getRoot hands back that stored field
 * each time it is called.
 */
package com.miui.xm_base.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UsagestatsLoadingLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
