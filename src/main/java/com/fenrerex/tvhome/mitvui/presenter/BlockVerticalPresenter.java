package com.fenrerex.tvhome.mitvui.presenter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.mitvui.R;
import com.fenrerex.tvhome.model.Block;

/**
 * A block of cards in rows of ui_type "columns" cards (4 when not given), all shown at once.
 */
public class BlockVerticalPresenter extends BlockBasePresenter {
    public static final int DEFAULT_COLUMNS = 4;

    @Override
    protected int getLayoutResId() {
        return R.layout.block_vertical;
    }

    protected int getColumns(Block block) {
        int columns = block != null && block.ui_type != null
                ? block.ui_type.getInt("columns", DEFAULT_COLUMNS) : DEFAULT_COLUMNS;
        return columns > 0 ? columns : DEFAULT_COLUMNS;
    }

    @Override
    protected void setupGrid(RecyclerView grid, Block block) {
        grid.setNestedScrollingEnabled(false);
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), getColumns(block)));
    }
}
