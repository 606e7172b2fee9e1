package com.fenrerex.tvhome.mitvui.presenter;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a page: the child blocks of one Block, less those the filter rejects.
 */
public class BlockAdapter extends ObjectAdapter {
    public Block<DisplayItem> block;
    private Filter filter;
    private final ArrayList<Object> rows = new ArrayList<>();

    /** Decides which child blocks of the page are shown. */
    public interface Filter {
        boolean accept(Block<DisplayItem> row);
    }

    @SuppressWarnings("unchecked")
    public BlockAdapter(Block block, PresenterSelector presenterSelector) {
        super();
        // ObjectAdapter rejects a null selector; a subclass may set one later.
        if (presenterSelector != null) {
            setPresenterSelector(presenterSelector);
        }
        this.block = block;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    public void setBlock(Block block) {
        this.block = block;
        rebuild();
        notifyChanged();
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
        rebuild();
        notifyChanged();
    }

    public Filter getFilter() {
        return filter;
    }

    private void rebuild() {
        rows.clear();
        List<Block<DisplayItem>> blocks = block != null ? block.blocks : null;
        if (blocks == null) {
            return;
        }
        for (Block<DisplayItem> row : blocks) {
            if (row != null && (filter == null || filter.accept(row))) {
                rows.add(row);
            }
        }
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public Object get(int position) {
        return rows.get(position);
    }
}
