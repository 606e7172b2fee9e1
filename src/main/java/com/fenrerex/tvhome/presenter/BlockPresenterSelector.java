package com.fenrerex.tvhome.presenter;

import android.content.Context;

import androidx.leanback.widget.Presenter;

import com.fenrerex.tvhome.mitvui.presenter.BlockBasePresenter;
import com.fenrerex.tvhome.mitvui.presenter.BlockPresenterBaseSelector;
import com.fenrerex.tvhome.mitvui.presenter.BlockVerticalPresenter;
import com.fenrerex.tvhome.mitvui.presenter.RowPresenter;
import com.fenrerex.tvhome.model.Block;

import app.presenter.PresenterProviderHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks the row presenter of each block of a page from the presenter registry by the block's
 * ui_type name; unknown names get BlockVerticalPresenter. The rows share one card selector.
 */
public class BlockPresenterSelector extends BlockPresenterBaseSelector {
    private static final int ID_BASE = 100000;
    private static final String DEFAULT_BLOCK = "com.fenrerex.tvhome.mitvui.presenter.BlockVerticalPresenter";
    private final Context context;
    private final ArrayList<Presenter> rowPresenters;
    private final HashMap<String, Integer> nameMap;
    private final int defaultIndex;
    private final DisplayItemSelector itemSelector = new DisplayItemSelector();

    public BlockPresenterSelector(Context context) {
        this.context = context;
        PresenterProviderHolder holder = PresenterProviderHolder.getInstance();
        rowPresenters = DisplayItemSelector.toList(holder.getResourceMap());
        HashMap<String, Integer> names = holder.getNameMap();
        nameMap = names != null ? names : new HashMap<>();
        int index = holder.getIdForName(DEFAULT_BLOCK);
        if (rowPresenters.isEmpty()) {
            rowPresenters.add(new BlockVerticalPresenter());
            index = 0;
        }
        defaultIndex = index >= 0 && index < rowPresenters.size() ? index : 0;
        for (Presenter p : rowPresenters) {
            if (p instanceof BlockBasePresenter) {
                ((BlockBasePresenter) p).setItemPresenterSelector(itemSelector);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public int getPresenterIndex(Object item) {
        if (item instanceof Block && ((Block) item).ui_type != null) {
            String name = ((Block) item).ui_type.name();
            Integer id = name != null ? nameMap.get(name) : null;
            if (id != null) {
                int index = (id - ID_BASE) / 1000;
                if (index >= 0 && index < rowPresenters.size()) {
                    return index;
                }
            }
        }
        return defaultIndex;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return rowPresenters.get(getPresenterIndex(item));
    }

    @Override
    public ArrayList<Presenter> getPresenterList() {
        return rowPresenters;
    }

    @Override
    public Presenter[] getPresenters() {
        return rowPresenters.toArray(new Presenter[0]);
    }

    public DisplayItemSelector getItemSelector() {
        return itemSelector;
    }

    /** Clicks on the cards of every row go to listener. */
    public void setOnItemClickListener(RowPresenter.ItemClickListener listener) {
        for (Presenter p : rowPresenters) {
            if (p instanceof RowPresenter) {
                ((RowPresenter) p).setOnItemClickListener(listener);
            }
        }
    }
}
