/*
 * Gives ViewBinding callers the stored root view; getRoot narrows the return type to
 * RelativeLayout so no cast is needed.
 */
package com.xiaomi.businesslib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseAppBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
