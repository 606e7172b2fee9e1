/*
 * Supplies a fixed list of two presenter registrations for the kids screens, built once when the
 * class loads and handed out by getItems.
 */
package app.presenter;

import app.registry.ItemInfo;
import app.registry.ItemSource;

import com.fenrerex.tvhome.presenter.KidAppDownloadItemPresenter;
import com.fenrerex.tvhome.presenter.KidDisplayItemPresenter;

import java.util.LinkedList;

public class KidPresenterProvider implements ItemSource {
    /**
     * Static and returned directly, so every instance shares it and a caller's changes are seen by
     * all.
     */
    private static LinkedList<ItemInfo> presenters = new LinkedList<ItemInfo>();

    static {
        // The order here decides their index in PresenterRegistry.
        register(new ItemInfo("com.fenrerex.tvhome.presenter.KidDisplayItemPresenter",
                KidDisplayItemPresenter.class, new String[]{"xjwxjw"},
                100000,
                null, false));
        register(new ItemInfo("com.fenrerex.tvhome.presenter.KidAppDownloadItemPresenter",
                KidAppDownloadItemPresenter.class, new String[]{"download_app_item"},
                100000,
                null, false));
    }

    private static void register(ItemInfo info) {
        presenters.add(info);
    }

    @Override
    public LinkedList<ItemInfo> getItems() {
        return presenters;
    }

}
