package com.fenrerex.tvhome.mitvui.presenter;

import com.fenrerex.tvhome.mitvui.R;

/**
 * A round card (a character or a person) with its name under it.
 */
public class PresenterCircle extends DisplayItemPresenter {
    @Override
    protected int getLayoutResId() {
        return R.layout.item_circle_item;
    }
}
