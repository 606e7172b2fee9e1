package com.fenrerex.tvhome.mitvui.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;

/**
 * Neutral defaults: a null list, a null presenter and index 0 for every item.
 */
public class ItemPresenterSelector extends PresenterSelector {
    public ArrayList<Presenter> getPresenterList() {
        return null;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return null;
    }

    /**
     * Get presenter index from specified item.
     *
     * @param item object for which to retrieve the corresponding presenter
     * @return Presenter index
     */
    public int getPresenterIndex(Object item) {
        return 0;
    }
}
