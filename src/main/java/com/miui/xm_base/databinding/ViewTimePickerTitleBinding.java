/*
 * Wraps a layout whose root is a ConstraintLayout and exposes it through getRoot, the one method
 * the ViewBinding interface requires.
 */
package com.miui.xm_base.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewTimePickerTitleBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
