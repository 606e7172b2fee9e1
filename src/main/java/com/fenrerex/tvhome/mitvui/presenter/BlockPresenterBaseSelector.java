/*
 * Presenter selector that returns null both for its presenter list and for the presenter of any
 * item.
 */
package com.fenrerex.tvhome.mitvui.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;

public class BlockPresenterBaseSelector extends PresenterSelector {
    public ArrayList<Presenter> getPresenterList() {
        return null;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return null;
    }
}
