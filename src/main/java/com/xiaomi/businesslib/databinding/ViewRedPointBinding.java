/*
 * Returns the stored root from getRoot; here the declared type stays a plain View, as the
 * interface has it.
 */
package com.xiaomi.businesslib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewRedPointBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
