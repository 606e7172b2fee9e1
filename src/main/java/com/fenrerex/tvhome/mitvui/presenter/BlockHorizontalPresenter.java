package com.fenrerex.tvhome.mitvui.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.mitvui.R;
import com.fenrerex.tvhome.model.Block;

/**
 * A row of cards that scrolls sideways.
 */
public class BlockHorizontalPresenter extends BlockBasePresenter {
    @Override
    protected int getLayoutResId() {
        return R.layout.block_horizontal;
    }

    @Override
    protected void setupGrid(RecyclerView grid, Block block) {
        if (grid instanceof HorizontalGridView) {
            ((HorizontalGridView) grid).setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
