package com.fenrerex.tvhome.mitvui.presenter;

/**
 * A row presenter that knows the height of its row when shown in full.
 */
public interface ExpandedHeightProvider {
    int getExpandedRowHeight();
}
