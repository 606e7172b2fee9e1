/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns the rootView field and the
 * class declares no other members.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogEyecareAlertBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
