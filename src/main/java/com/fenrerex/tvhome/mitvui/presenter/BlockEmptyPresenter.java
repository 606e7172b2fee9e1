package com.fenrerex.tvhome.mitvui.presenter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row that shows nothing (a block whose items are shown elsewhere).
 */
public class BlockEmptyPresenter extends RowPresenter {
    @Override
    protected RowPresenter.ViewHolder createViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RowPresenter.ViewHolder(view);
    }
}
