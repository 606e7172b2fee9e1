/*
 * Turns the static ItemInfo list from the two providers into integer view ids. Entries flagged
 * enabled are row presenters numbered in list order into blockIndex, and the rest are item
 * presenters numbered by their first name into uiTypeIndex. The constructor builds both indexes
 * and picks defaults; getResourceMap and getValueMap then instantiate fresh presenters keyed by
 * those indexes, and getNameMap maps each type string to id + block index × 1000 + item index.
 */
package app.presenter;

import android.util.Log;

import app.registry.IdRegistry;
import app.registry.ItemInfo;
import app.registry.ItemSource;

import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter;
import com.fenrerex.tvhome.mitvui.presenter.RowPresenter;

import java.util.HashMap;
import java.util.LinkedList;

public class PresenterRegistry implements IdRegistry {
    private HashMap<String, Integer> uiTypeIndex = new HashMap<>();
    private HashMap<String, Integer> blockIndex = new HashMap<>();
    /**
     * Static and filled once by the static block below, so every instance indexes the same list.
     */
    private static LinkedList<ItemInfo> presenters = new LinkedList<>();

    private int defaultItemIndex;
    private int defaultBlockIndex;

    static {
        // Each provider has its own try, so a failure in one still registers the other; Mitv
        // entries go first and get the lower indexes.
        try {
            registerProviders(((ItemSource) (MitvPresenterProvider.class.newInstance())).getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            registerProviders(((ItemSource) (KidPresenterProvider.class.newInstance())).getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The indexes must exist before the defaults are looked up; a missing display_item or
     * BlockVerticalPresenter falls back to index 0.
     */
    public PresenterRegistry() {
        buildItemIndex();
        buildBlockIndex();
        Integer pos = uiTypeIndex.get("display_item");
        defaultItemIndex = Integer.valueOf(pos == null ? 0 : pos.intValue());
        pos = blockIndex.get("com.fenrerex.tvhome.mitvui.presenter.BlockVerticalPresenter");
        defaultBlockIndex = Integer.valueOf(pos == null ? 0 : pos.intValue());
    }

    @Override
    public int getIdOfType(String uiType) {
        Integer index = uiTypeIndex.get(uiType);
        return index == null ? -1 : index;
    }

    @Override
    public HashMap<Integer, Object> getResourceMap() {
        HashMap<Integer, Object> viewMap = new HashMap<>();
        for (ItemInfo info : presenters) {
            if (!info.enabled) {
                continue;
            }
            try {
                Integer blockPos = blockIndex.get(info.name);
                // A new RowPresenter is made on every call; an entry whose class fails to
                // instantiate or cast is logged and skipped.
                viewMap.put(blockPos == null ? defaultBlockIndex : blockPos, (RowPresenter) info.type.newInstance());
            } catch (Exception e) {
                Log.e("PresenterProcessor", e.getMessage());
                e.printStackTrace();
            }
        }
        return viewMap;
    }

    @Override
    public HashMap<Integer, Object> getValueMap() {
        HashMap<Integer, Object> viewMap = new HashMap<>();
        for (ItemInfo info : presenters) {
            if (info.enabled) {
                continue;
            }
            try {
                ItemBasePresenter presenter = (ItemBasePresenter) info.type.newInstance();
                // Keyed by the first name only; further names of an item entry get no presenter
                // here.
                Integer viewPos = uiTypeIndex.get(info.names[0]);
                viewMap.put(viewPos == null ? defaultItemIndex : viewPos, presenter);
            } catch (Exception e) {
                Log.e("PresenterProcessor", e.getMessage());
                e.printStackTrace();
            }
        }
        return viewMap;
    }

    @Override
    public HashMap<String, Integer> getNameMap() {
        HashMap<String, Integer> viewMap = new HashMap<>();
        for (ItemInfo info : presenters) {
            if (!info.enabled) {
                Integer viewPos = uiTypeIndex.get(info.names[0]);
                int pos = viewPos == null ? defaultItemIndex : viewPos;
                // Example: id 100000, default block index 4 and item index 1 give 104001; the
                // three parts stay apart only while item indexes stay below 1000.
                viewMap.put(info.names[0], info.id + defaultBlockIndex * 1000 + pos);
                continue;
            }
            int length = info.names.length;
            int keysLength = info.keys == null ? 0 : info.keys.length;
            Integer blockPos = blockIndex.get(info.name);
            int bPos = blockPos == null ? defaultBlockIndex : blockPos;
            for (int i = 0; i < length; i++) {
                int pos = defaultItemIndex;
                // Names beyond the end of keys, or with a key not in uiTypeIndex, use the default
                // item index.
                if (i < keysLength) {
                    Integer itemPos = uiTypeIndex.get(info.keys[i]);
                    pos = itemPos == null ? defaultItemIndex : itemPos;
                }
                viewMap.put(info.names[i], info.id + bPos * 1000 + pos);
            }
        }
        return viewMap;
    }

    @Override
    public int getIdForName(String className) {
        Integer value = blockIndex.get(className);
        return value == null ? -1 : value;
    }

    public void buildBlockIndex() {
        int index = 0;
        for (ItemInfo info : presenters) {
            if (!info.enabled) {
                continue;
            }
            // A repeated name keeps its last index, while the counter still advances.
            blockIndex.put(info.name, index++);
        }
    }

    public void buildItemIndex() {
        int index = 0;
        for (ItemInfo info : presenters) {
            if (info.enabled) {
                continue;
            }
            uiTypeIndex.put(info.names[0], index++);
        }
    }

    private static void registerProviders(LinkedList<ItemInfo> provider) {
        if (provider != null) {
            presenters.addAll(provider);
        }
    }
}
