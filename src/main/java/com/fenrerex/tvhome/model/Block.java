package com.fenrerex.tvhome.model;

import androidx.leanback.widget.treeify.ITreeData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page or a row: a page holds rows in blocks, a row holds its cards in items. ui_type.name()
 * says how it is laid out.
 */
public class Block<T> extends DisplayItem implements ITreeData {
    public ArrayList<Block<T>> blocks;
    public ArrayList<T> items;
    /** Key of the page fragment this block opens in ("kids-splash", ...). */
    public String fragment;
    /** Filter rows of a "block_filter_tag" block. */
    public ArrayList<ArrayList<SelectOption>> select_options;

    /**
     * The children shown under this block: its items, or its rows when it has no items.
     */
    @Override
    public List getItems() {
        return items != null ? items : blocks;
    }
}
