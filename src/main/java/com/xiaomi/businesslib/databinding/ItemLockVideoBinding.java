/*
 * Holds a SuperButton as root; getRoot returns it with that type, so button-specific calls need no
 * cast.
 */
package com.xiaomi.businesslib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperButton;

public final class ItemLockVideoBinding implements ViewBinding {
    @NonNull
    private SuperButton rootView;

    @Override
    @NonNull
    public SuperButton getRoot() {
        return rootView;
    }
}
