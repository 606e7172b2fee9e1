/*
 * Implements ViewBinding with a RoundLinearLayout root; getRoot returns the rootView field typed
 * as that class instead of View.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;

public final class DialogAutoRenewvalStatementBinding implements ViewBinding {
    @NonNull
    private RoundLinearLayout rootView;

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }
}
