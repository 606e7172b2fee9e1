/*
 * Builds RecyclerView view pools for the home screen. setupPoolSizes caps how many spare holders
 * each view type may keep, looking type ids up by name in PresenterProviderHolder. prefillViews
 * can pre-create holders through a shared ItemBridgeAdapter so the first scroll need not inflate
 * them.
 */
package app.tv.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.mitvui.view.ItemBridgeAdapter;
import com.fenrerex.tvhome.presenter.DisplayItemSelector;

import app.presenter.PresenterProviderHolder;

public class PoolFactory {
    public ItemBridgeAdapter bridgeAdapter;

    public PoolFactory() {
        bridgeAdapter = new ItemBridgeAdapter();
    }

    /**
     * Later calls win for the same id: if a named type resolves into 2..9, the loop overrides any
     * cap set above it, while the calls after the loop override the loop. The repeated
     * item_subscribe and shop_item_cms calls set the same 20 again.
     */
    public static void setupPoolSizes(RecyclerView.RecycledViewPool pool) {
        pool.setMaxRecycledViews(resolveUiTypeId("display_item"), 87);
        pool.setMaxRecycledViews(resolveUiTypeId("celebrity_item"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("shop_item_cms"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("item_subscribe"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("item_seek_autoplay"), 20);

        for (int i = 2; i < 10; i++) {
            pool.setMaxRecycledViews(i, 10);
        }


        pool.setMaxRecycledViews(resolveUiTypeId("update_calendar"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("item_hot_list"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("item_subscribe"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("block_compound_hr"), 20);
        pool.setMaxRecycledViews(resolveUiTypeId("shop_item_cms"), 20);
    }

    public RecyclerView.RecycledViewPool createRecycledViewPool(Context context, DisplayItemSelector itemSelector, boolean fill) {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        setupPoolSizes(pool);
        PLog.debug("RecycledViewPool", "createRecyclerViewPool isFill=" + fill);
        if (fill) {
            // Prefills only view type 0, whatever types the caps above cover.
            prefillViews(pool, itemSelector, context, 0);
        }
        return pool;
    }

    public void prefillViews(RecyclerView.RecycledViewPool pool, DisplayItemSelector itemSelector, Context context, int itemType) {
        try {
            bridgeAdapter.setPresenterMapper(itemSelector.getPresenterMapper());
            FrameLayout parent = new FrameLayout(context);
            // putRecycledView drops holders beyond the cap for itemType, so only up to that cap of
            // the 65 stay in the pool; an exception stops the loop but keeps those already added.
            for (int i = 0; i < 65; i++) {
                pool.putRecycledView(createItemViewHolder(parent, itemType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int presentId) {
        return bridgeAdapter.createViewHolder(parent, presentId);
    }

    private static int resolveUiTypeId(String name) {
        return PresenterProviderHolder.getInstance().getIdOfType(name);
    }
}
