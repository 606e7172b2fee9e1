/*
 * Holds the root CardViewContainer and returns it from getRoot, typed so callers reach card
 * methods without casting.
 */
package com.xiaomi.businesslib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.businesslib.view.card.CardViewContainer;

public final class AdapterItemCardBinding implements ViewBinding {
    @NonNull
    private CardViewContainer rootView;

    @Override
    @NonNull
    public CardViewContainer getRoot() {
        return rootView;
    }
}
