/*
 * Returns the stored ConstraintLayout from getRoot; the narrowed return type spares callers a cast
 * from View.
 */
package com.xiaomi.businesslib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRatioTextEpisodesBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
