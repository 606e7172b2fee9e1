/*
 * Holds a ViewStub as root and returns it from getRoot typed as ViewStub, so callers can inflate
 * it directly.
 */
package com.xiaomi.businesslib.databinding;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VsLoadingBinding implements ViewBinding {
    @NonNull
    private ViewStub rootView;

    @Override
    @NonNull
    public ViewStub getRoot() {
        return rootView;
    }
}
