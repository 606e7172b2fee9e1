package com.fenrerex.tvhome.presenter;

import androidx.leanback.widget.Presenter;

import com.fenrerex.tvhome.mitvui.presenter.DisplayItemPresenter;
import com.fenrerex.tvhome.mitvui.presenter.ItemPresenterSelector;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;

import app.presenter.PresenterProviderHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks the item presenter of a card from the presenter registry: by the item's own ui_type, else
 * by the item type its row names, else display_item. Presenter indexes are the registry's item
 * indexes, so view types are the same in every row.
 */
public class DisplayItemSelector extends ItemPresenterSelector {
    private static final int ID_BASE = 100000;
    private final ArrayList<Presenter> presenters;
    private final HashMap<String, Integer> nameMap;
    private final int defaultIndex;

    public DisplayItemSelector() {
        PresenterProviderHolder holder = PresenterProviderHolder.getInstance();
        presenters = toList(holder.getValueMap());
        HashMap<String, Integer> names = holder.getNameMap();
        nameMap = names != null ? names : new HashMap<>();
        if (presenters.isEmpty()) {
            presenters.add(new DisplayItemPresenter());
        }
        int index = holder.getIdOfType("display_item");
        defaultIndex = index >= 0 && index < presenters.size() ? index : 0;
    }

    private DisplayItemSelector(DisplayItemSelector shared, int defaultIndex) {
        this.presenters = shared.presenters;
        this.nameMap = shared.nameMap;
        this.defaultIndex = defaultIndex;
    }

    /**
     * Index to presenter, with gaps (presenters that could not be made) filled by the first one.
     */
    static ArrayList<Presenter> toList(HashMap<Integer, Object> map) {
        ArrayList<Presenter> list = new ArrayList<>();
        if (map == null || map.isEmpty()) {
            return list;
        }
        int max = -1;
        for (Integer key : map.keySet()) {
            max = Math.max(max, key);
        }
        Presenter first = null;
        for (int i = 0; i <= max; i++) {
            Object p = map.get(i);
            list.add(p instanceof Presenter ? (Presenter) p : null);
            if (first == null && p instanceof Presenter) {
                first = (Presenter) p;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                list.set(i, first);
            }
        }
        return list;
    }

    /**
     * The selector for the cards of one row: its default is the item type the row's ui_type names.
     */
    public DisplayItemSelector forBlock(Block block) {
        String name = block != null && block.ui_type != null ? block.ui_type.name() : null;
        Integer id = name != null ? nameMap.get(name) : null;
        if (id == null) {
            return this;
        }
        int index = (id - ID_BASE) % 1000;
        return new DisplayItemSelector(this, index >= 0 && index < presenters.size() ? index : defaultIndex);
    }

    @Override
    public int getPresenterIndex(Object item) {
        if (item instanceof DisplayItem && ((DisplayItem) item).ui_type != null) {
            String name = ((DisplayItem) item).ui_type.name();
            if (name != null) {
                int index = PresenterProviderHolder.getInstance().getIdOfType(name);
                if (index >= 0 && index < presenters.size()) {
                    return index;
                }
            }
        }
        return defaultIndex;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return presenters.get(getPresenterIndex(item));
    }

    @Override
    public ArrayList<Presenter> getPresenterList() {
        return presenters;
    }

    public ArrayList<Presenter> getPresenterMapper() {
        return presenters;
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters.toArray(new Presenter[0]);
    }

    public Map<String, Integer> getNameMap() {
        return nameMap;
    }
}
