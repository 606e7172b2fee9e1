/*
 * Reports items of a paging RecyclerView grid as shown once at least a third of each item is
 * visible. bind registers an attach listener and a scroll listener. The attach listener tracks
 * child views and, on the first attach, schedules a check one second later. The scroll listener
 * checks again after 30 px of scrolling in one direction. checkExposure marks newly visible views,
 * turns their adapter position into a row,column string and posts reportItem to the IO thread,
 * which builds an ItemShow event from the history or favorite entry at that position. A view can
 * be reported again once it leaves view or detaches.
 */
package app.insets;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.lantarex.PLog;
import com.xiaomi.talvorix.personal.adapter.FavoriteVideoPagingAdapter;
import com.xiaomi.kidspace.personal.adapter.HistoryVideoPagingAdapter;
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo;
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.ItemShow;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class ItemExposureStatHelper {

    /**
     * Child views currently attached to the RecyclerView, in attach order; checkExposure walks
     * this list on every check.
     */
    private final ArrayList<View> attachedViews = new ArrayList<>();
    /**
     * Views already reported while they stay visible. A view is removed from this set when it
     * drops below the visibility threshold or detaches, so a view that is recycled or scrolled
     * back in is reported again.
     */
    private final HashSet<View> exposedViews = new HashSet<>();
    /**
     * Scroll distance gathered in one direction since the last check; a change of direction
     * restarts it from zero.
     */
    private int scrollOffset = 0;
    /**
     * Makes the delayed initial check run once per helper, for the first child attached after
     * bind.
     */
    private boolean firstReport = true;
    /**
     * Number of columns used to turn an adapter position into a row,column label; it defaults to 3
     * until setSpanCount changes it.
     */
    private int spanCount = 3;


    private RecyclerView recyclerView;
    private ContentKey contentKey;

    /**
     * bind must run before the RecyclerView lays out children, because the listeners and
     * checkExposure use the stored recyclerView and contentKey. Each call adds another pair of
     * listeners, and the earlier pair is not removed.
     */
    public void bind(RecyclerView recyclerView, ContentKey contentKey) {
        this.recyclerView = recyclerView;
        this.contentKey = contentKey;

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (!attachedViews.contains(view)) {
                    attachedViews.add(view);
                    // The first attached child schedules a check one second later on the main
                    // looper, so the items on the opening screen are reported without any scroll.
                    // Children attached later wait for scroll-driven checks.
                    if (firstReport) {
                        firstReport = false;
                        new Handler(Looper.getMainLooper()).postDelayed(this::checkExposureDelayed, 1000);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Removing a view from both collections keeps a recycled view from counting as
                // already reported when it is bound to a different item.
                attachedViews.remove(view);
                exposedViews.remove(view);
            }

            private void checkExposureDelayed() {
                checkExposure();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Adds dy while it has the same sign as the running total (zero counts as either
                // sign); otherwise the total resets. Example: offset 20 and dy 15 give 35, which
                // reaches the threshold and triggers a check; offset 20 and dy -5 reset the offset
                // to 0.
                if ((scrollOffset <= 0 && dy <= 0) || (scrollOffset >= 0 && dy >= 0)) {
                    scrollOffset += dy;
                } else {
                    scrollOffset = 0;
                }
                // Scrolling of less than 30 px in total does not trigger a check, which limits how
                // often the children are scanned during small movements.
                if (Math.abs(scrollOffset) < 30) return;
                scrollOffset = 0;

                checkExposure();
            }
        });
    }

    private void checkExposure() {
        for (View view : attachedViews) {
            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the view is on screen; a view like
            // that is dropped from the exposed set so it can count again later.
            if (!view.getLocalVisibleRect(rect) || !view.isAttachedToWindow()) {
                exposedViews.remove(view);
                continue;
            }
            // A view needs at least 33% of its height visible. Example: a 300 px item needs a
            // visible rect at least 99 px tall.
            if (rect.bottom <= 0 || rect.height() < view.getHeight() * 0.33f) {
                exposedViews.remove(view);
                continue;
            }
            if (!exposedViews.contains(view)) {
                // A NO_POSITION view is skipped without being marked, so a later check retries it
                // once the adapter has a position for it.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) continue;
                exposedViews.add(view);

                // Row and column are 1-based. Example: position 7 with spanCount 3 gives "3,2".
                String itemPosition = (position / spanCount + 1) + "," + (position % spanCount + 1);
                PLog.debug("PersonalItemExposureStatHelper", "tryStat: report position=" + position + ", itemPosition=" + itemPosition);
                // position and itemPosition are captured as values; the lookup of the adapter item
                // happens later on the IO thread inside reportItem.
                TalvoRixStatUtils.runOnIOThread(() -> reportItem(position, itemPosition));
            }
        }
    }

    private void reportItem(int position, String itemPosition) {
        // The cast requires the adapter to be a PagingDataAdapter. Adapters other than the history
        // and favorite ones record no event.
        PagingDataAdapter<?, ?> adapter = (PagingDataAdapter<?, ?>) recyclerView.getAdapter();

        if (adapter instanceof HistoryVideoPagingAdapter) {
            reportHistory(((HistoryVideoPagingAdapter) recyclerView.getAdapter()).getHistoryInfo(position), itemPosition);

        } else if (adapter instanceof FavoriteVideoPagingAdapter) {
            reportFavorite(((FavoriteVideoPagingAdapter) recyclerView.getAdapter()).getItemAt(position), itemPosition);


        }
    }

    private void reportFavorite(FavoriteInfo info, String position) {
        if (info == null) return;
        // Builds a new ContentKey from the bound key's params, so the per-item fields set below do
        // not change the shared key used for later items.
        ContentKey contentKey = new ContentKey(this.contentKey.paramsMap());

        // If parsing fails, itemInfo stays null, so the title and category become empty strings
        // through optField and the event is still recorded.
        JSONObject itemInfo = null;
        try {
            itemInfo = new JSONObject(info.getItemInfo());
        } catch (Exception e) {
            PLog.error("PersonalItemExposureStatHelper", "statFavoriteReport: Parsing itemInfoJsonObject failed. ", e);
        }
        contentKey.setItem_name(getTitle(itemInfo));
        contentKey.setCategory(getCategory(itemInfo));
        contentKey.setMedia_id(String.valueOf(info.getMediaId()));
        contentKey.setItem_position(position);

        ItemShow report = new ItemShow(contentKey);
        PLog.debug("PersonalItemExposureStatHelper", "statFavoriteReport: report=" + report);
        TalvoRixStatUtils.recordEvent(report);
    }

    private void reportHistory(HistoryInfo info, String position) {
        if (info == null) return;
        // Same per-item copy of the bound key as in reportFavorite.
        ContentKey contentKey = new ContentKey(this.contentKey.paramsMap());

        // A parse failure leaves itemInfo null; the name and category are then empty and the
        // report still goes out.
        JSONObject itemInfo = null;
        try {
            itemInfo = new JSONObject(info.getItemInfo());
        } catch (Exception e) {
            PLog.error("PersonalItemExposureStatHelper", "statHistoryReport: Parsing itemInfoJsonObject failed. ", e);
        }
        contentKey.setItem_name(getTitle(itemInfo));
        contentKey.setCategory(getCategory(itemInfo));
        contentKey.setMedia_id(String.valueOf(info.getMediaId()));
        contentKey.setItem_position(position);

        ItemShow report = new ItemShow(contentKey);
        PLog.debug("PersonalItemExposureStatHelper", "statHistoryReport: report=" + report);
        TalvoRixStatUtils.recordEvent(report);
    }

    private String getCategory(JSONObject itemInfo) {
        return optField(itemInfo, "category");
    }

    private String getTitle(JSONObject itemInfo) {
        return optField(itemInfo, "title");
    }

    private String optField(JSONObject itemInfo, String field) {
        // A null object yields an empty string; org.json optString also returns an empty string
        // for a missing key, so callers never get null.
        if (itemInfo == null) return "";
        return itemInfo.optString(field);
    }

    /**
     * Only checks made after this call use the new value; it has to match the grid's column count
     * for the row,column labels to be right.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
