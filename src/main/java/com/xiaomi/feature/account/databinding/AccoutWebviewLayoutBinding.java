/*
 * ViewBinding for the accout_webview_layout layout, whose getRoot returns the stored LinearLayout
 * root view.
 */
package com.xiaomi.feature.account.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AccoutWebviewLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
