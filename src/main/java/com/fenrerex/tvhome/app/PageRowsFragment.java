package com.fenrerex.tvhome.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import com.fenrerex.tvhome.mitvui.R;
import com.fenrerex.tvhome.mitvui.base.BaseRowsFragment;
import com.fenrerex.tvhome.mitvui.presenter.BlockPresenterBaseSelector;
import com.fenrerex.tvhome.mitvui.presenter.RowPresenter;
import com.fenrerex.tvhome.presenter.BlockPresenterSelector;

/**
 * A page of rows: the rows of a BlockAdapter, each drawn by the presenter its selector picks, in a
 * vertical grid. Clicks on the cards go to the item click listener.
 */
public class PageRowsFragment extends BaseRowsFragment {
    private int layoutRes = R.layout.page_rows_fragment;
    private int[] contentPadding;
    private RowPresenter.ItemClickListener itemClickListener;

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getLayoutResourceId() {
        return layoutRes;
    }

    /** Padding of the rows grid, applied when its view exists. */
    public void setContentPadding(int left, int top, int right, int bottom) {
        contentPadding = new int[]{left, top, right, bottom};
        applyContentPadding();
    }

    private void applyContentPadding() {
        if (contentPadding != null && gridView != null) {
            gridView.setPadding(contentPadding[0], contentPadding[1], contentPadding[2], contentPadding[3]);
        }
    }

    public void setOnItemClickListener(RowPresenter.ItemClickListener listener) {
        this.itemClickListener = listener;
        wireItemClicks(getPresenterSelector());
    }

    public RowPresenter.ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    private void wireItemClicks(PresenterSelector selector) {
        if (selector instanceof BlockPresenterSelector && itemClickListener != null) {
            ((BlockPresenterSelector) selector).setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * A BlockAdapter brings its own row selector: the grid uses it, so the row view types stay
     * those of the selector.
     */
    @Override
    public void setAdapter(@Nullable ObjectAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getPresenterSelector() instanceof BlockPresenterBaseSelector
                && adapter.getPresenterSelector() != getPresenterSelector()) {
            wireItemClicks(adapter.getPresenterSelector());
            setPresenterSelector((BlockPresenterBaseSelector) adapter.getPresenterSelector());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyContentPadding();
    }
}
