/*
 * getRoot hands back the RoundConstraintLayout kept in rootView, typed as that class rather than
 * the interface's View.
 */
package com.xiaomi.businesslib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.businesslib.view.roundwidget.RoundConstraintLayout;

public final class ItemViewDowloadBinding implements ViewBinding {
    @NonNull
    private RoundConstraintLayout rootView;

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }
}
