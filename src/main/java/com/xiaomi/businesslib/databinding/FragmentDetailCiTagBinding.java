/*
 * Holds a RecyclerView as root and returns it from getRoot, so callers can set adapters without
 * casting.
 */
package com.xiaomi.businesslib.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentDetailCiTagBinding implements ViewBinding {
    @NonNull
    private RecyclerView rootView;

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
