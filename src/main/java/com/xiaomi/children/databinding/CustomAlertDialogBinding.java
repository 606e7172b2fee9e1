/*
 * Implements ViewBinding with a RoundConstraintLayout root, so getRoot returns that specific type
 * from the rootView field rather than a plain View.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.businesslib.view.roundwidget.RoundConstraintLayout;

public final class CustomAlertDialogBinding implements ViewBinding {
    @NonNull
    private RoundConstraintLayout rootView;

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }
}
