package com.fenrerex.tvhome.mitvui.presenter;

import com.fenrerex.tvhome.model.DisplayItem;

/**
 * Per-item load failure callback; ItemBasePresenter keeps one as loadErrorListener.
 */
public interface ItemLoadListener {

    /**
     * Notify listener that certain error happens when loading data.
     * @param item the item that failed to load data.
     * @param exception the happened error.
     */
    void onLoadError(DisplayItem item, Exception exception);

}
