/*
 * Keeps a ScrollView as root and returns it from getRoot with that exact type, sparing callers a
 * cast.
 */
package com.xiaomi.businesslib.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPermissionProfileBinding implements ViewBinding {
    @NonNull
    private ScrollView rootView;

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
