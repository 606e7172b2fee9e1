/*
 * Returns the stored TextImageView from getRoot, so callers reach its own methods without casting
 * from the plain View type.
 */
package com.xiaomi.businesslib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.businesslib.view.imageView.TextImageView;

public final class ItemOneTextImageViewBinding implements ViewBinding {
    @NonNull
    private TextImageView rootView;

    @Override
    @NonNull
    public TextImageView getRoot() {
        return rootView;
    }
}
