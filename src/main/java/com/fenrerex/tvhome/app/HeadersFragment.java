/*
 * Hosts the header strip of a TV home screen: a horizontal grid of block headers, a search entry
 * that rotates hot words, and an exit button. setAdapter wraps the ObjectAdapter in an
 * ItemBridgeAdapter through updateAdapter, and onCreateView calls updateAdapter again because
 * setAdapter may run before the grid exists. onTransitionPrepare can be deferred the same way
 * through transitionPending. Grid selection flows through childSelectedListener into
 * handleChildSelected, which notifies headerSelectedListener and moves the selected look and click
 * handlers to the new header. Hot words rotate on a main-thread handler whose callbacks are
 * removed in setHotWords and onDestroy.
 */
package com.fenrerex.tvhome.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseItemBridgeAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.imageloader.loader.ImageLoader;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.fenrerex.tvhome.presenter.header.MainHeaderPresenter;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.search.activity.SearchHomepageActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.kidspace.utils.PrivacyManager;
import com.xiaomi.library.utils.ClickThrottle;

import app.util.AppState;

import params.TrackParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class HeadersFragment extends Fragment {
    private static final String TAG = "HeadersFragment";
    public static final float ALPHA_DEFAULT = 1f;
    /**
     * May stay null; getContentKey then hands out a new empty key on every call.
     */
    private ContentKey contentKey;
    /**
     * Runs for each view holder the bridge adapter creates and wires the header click,
     * focusability and pivot listener.
     */
    private final BaseItemBridgeAdapter.AdapterListener adapterListener = new BaseItemBridgeAdapter.AdapterListener() {

        @Override
        public void onCreate(BaseItemBridgeAdapter.ViewHolder viewHolder) {
            View headerView = viewHolder.getViewHolder().view;
            // Header clicks only forward to itemClickListener, with no position; a selected header
            // later gets its click listener replaced in bindItemClicks.
            headerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick();
                    }
                }
            });

            headerView.setFocusable(true);
            headerView.setFocusableInTouchMode(true);
            // With a wrapper the pivot listener goes on the wrapping itemView, otherwise on the
            // presenter's own view, so the pivot is always set on the outermost view of the item.
            if (wrapper != null) {
                viewHolder.itemView.addOnLayoutChangeListener(HeadersFragment.pivotLayoutListener);
            } else {
                headerView.addOnLayoutChangeListener(HeadersFragment.pivotLayoutListener);
            }
        }
    };
    private ObjectAdapter adapter;
    private ItemBridgeAdapter bridgeAdapter;
    /**
     * Main-looper handler that runs hotWordRotator, so searchView is always updated on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Owned list that setHotWords refills; the caller's list is copied into it, not kept.
     */
    private List<String> hotWords = new ArrayList<>();
    /**
     * Grows without bound; the rotator takes it modulo the list size.
     */
    private int hotWordIndex = 0;
    protected View rootView;
    public View overlayView;
    protected BaseGridView headersGridView;
    private TextView searchView;

    /**
     * Adapter position of the last selected header; handleChildSelected clears that holder's
     * selected look before marking the new one.
     */
    public int selectedPosition = 0;

    protected boolean headersEnabled = true;
    protected boolean headersGone = false;
    /**
     * Set when onTransitionPrepare runs before the grid exists; onCreateView consumes it.
     */
    private boolean transitionPending;

    private int savedPosition = -1;
    private boolean focusRequested = false;
    public boolean hasOverlay = false;
    public boolean headersFocused = true;
    /**
     * One-shot value: handleChildSelected passes it as fromUser and then resets it to true, so
     * setting it false affects only the next selection event.
     */
    public boolean notifyOnSelect = true;

    /**
     * Static, so one presenter instance is shared by every fragment instance and every header.
     */
    private static MainHeaderPresenter mainHeaderPresenter = new MainHeaderPresenter();

    /**
     * Returns the same presenter for any item type.
     */
    private static final PresenterSelector headerPresenterSelector = new PresenterSelector() {
        @Override
        public Presenter getPresenter(Object item) {
            return mainHeaderPresenter;
        }
    };

    /**
     * Read by updateAdapter when it builds the bridge adapter, so it must be replaced before
     * setAdapter to take effect.
     */
    protected PresenterSelector presenterSelector = headerPresenterSelector;

    // Keeps the scale pivot at the leading edge and vertical center of each header.
    private static View.OnLayoutChangeListener pivotLayoutListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Example: a 200 px wide header in RTL gets pivotX 200; in LTR it gets pivotX 0. A
            // measured height of 80 gives pivotY 40.
            v.setPivotX(v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ?
                    v.getWidth() : 0);
            v.setPivotY(v.getMeasuredHeight() / 2);
        }
    };

    /**
     * Passed to the bridge adapter and also decides which view gets the pivot listener.
     */
    private final BaseItemBridgeAdapter.Wrapper wrapper = null;

    /**
     * Counts clicks that come less than 1000 ms apart on the selected header; see bindItemClicks.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;
    /**
     * Delegates to onHeaderLongClick, which returns false by default, so long presses are not
     * consumed.
     */
    private View.OnLongClickListener longClickListener = this::onHeaderLongClick;

    private OnItemClickListener2 itemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long ts = SystemClock.elapsedRealtime();
        rootView = inflater.inflate(getLayoutResId(), container, false);
        PLog.logTime(TAG, "headers_fragment: " + (SystemClock.elapsedRealtime() - ts) + "ms");
        initViews(rootView);
        // If setAdapter ran while headersGridView was still null, the bridge was built but never
        // attached; this call attaches it to the new grid.
        updateAdapter();// for setAdapter running earlier.

        // Applies a transition prepare that was requested before the grid existed.
        if (transitionPending) {
            transitionPending = false;
            onTransitionPrepare();
        }
        return rootView;
    }

    protected int getLayoutResId() {
        return R.layout.headers_fragment;
    }

    /**
     * Never returns null, but an unset key is a fresh instance on every call.
     */
    public ContentKey getContentKey() {
        if (contentKey == null) {
            return new ContentKey();
        }
        return contentKey;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation so no delayed run touches searchView after the fragment is destroyed.
        mainHandler.removeCallbacks(hotWordRotator);
    }

    @SuppressLint("RestrictedApi")
    protected void initViews(View rootView) {
        // The layout must hold a HorizontalGridView at this id, or the cast throws.
        headersGridView = (HorizontalGridView) rootView.findViewById(R.id.headers);
        if (headersGridView != null) {
            // Lays out 500 extra pixels beyond the visible area, so headers just off screen are
            // ready before scrolling reaches them.
            headersGridView.setExtraLayoutSpace(500);
            headersGridView.setAnimateChildLayout(false);
        }
        searchView = rootView.findViewById(R.id.tv_header_search);
        // The layout must provide the exit and search views; a missing one would make these calls
        // throw.
        rootView.findViewById(R.id.ic_home_exit).setOnClickListener(this::onExitClicked);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only after privacy consent; otherwise the consent dialog is shown
                // instead.
                if (!PrivacyManager.isPrivacyAgreed()) {
                    showPrivacyDialog();
                    return;
                }
                Intent intent = new Intent(getContext(), SearchHomepageActivity.class);
                intent.putExtra("content_key", getContentKey());
                // Sends the hot word currently shown in the search view as the search hint.
                intent.putExtra("search_hint_word", searchView.getText());
                startActivity(intent);
            }
        });
    }

    private void showPrivacyDialog() {
        // Ignores rapid repeat clicks so that consent dialogs do not stack up.
        if (ClickThrottle.isFastDoubleClick()) return;
        if (getActivity() == null) {
            Log.i(TAG, "showPrivacyDialog: activity is null");
            return;
        }
        // Agreeing leads through onPrivacyAgreed to toGuide.
        PrivacyManager.showUserPrivacyDialog(getActivity(), null, () -> onPrivacyAgreed());
    }

    private Unit onPrivacyAgreed() {
        toGuide();
        // Returns null as the Unit value the Kotlin function type requires.
        return null;
    }

    private void toGuide() {
        if (getActivity() == null) {
            Log.i(TAG, "toGuide: activity is null");
            return;
        }
        // Every activity is finished before routing to /guide, and the fragment's activity is
        // still used as the navigation context.
        CommonApplication.requireInstance().finishAllActivities();
        new TrackParamsBuilder().putTip("115.0.0.0.2936").trackEvent("privacy");
        Router.Builder builder = Router.getInstance().build("/guide");
        builder.setContext(getActivity());
        builder.navigation();
    }

    private void onExitClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * Only position 0 can qualify; it is true when the block there has fragment "kids-splash".
     */
    public boolean isKidsSplashAt(int pos) {
        if (pos != 0) {
            return false;
        }
        Block<DisplayItem> block = getBlockAt(pos);
        if (block != null && "kids-splash".equals(block.fragment)) {
            return true;
        }
        return false;
    }

    @Nullable
    private Block<DisplayItem> getBlockAt(int pos) {
        ObjectAdapter adapter = this.adapter;
        if (adapter != null && adapter.size() > 0 && pos >= 0 && pos < adapter.size()) {
            Object item = adapter.get(pos);
            if (item instanceof BlockAdapter) {
                return ((BlockAdapter) item).block;
            }
        }
        return null;
    }

    protected final OnChildViewHolderSelectedListener childSelectedListener =
            new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position,
                                                      int subposition) {
                    handleChildSelected(parent, view, position, subposition);
                }

            };

    /**
     * The order matters: the listener is notified, then the old holder at selectedPosition is
     * cleared, then the new one is marked. selectedPosition is updated last because the clearing
     * step still needs the previous position.
     */
    protected void handleChildSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position,
                                       int subposition) {
        if (headerSelectedListener != null) {
            final boolean notify = notifyOnSelect;
            notifyOnSelect = true;
            // A null holder or negative position is reported as null with position 0.
            if (view == null || position < 0) {
                headerSelectedListener.onItemSelected(null, 0, notify);
            } else {
                // Assumes the grid's holders are bridge-adapter holders, which updateAdapter
                // guarantees by installing an ItemBridgeAdapter.
                headerSelectedListener.onItemSelected(((BaseItemBridgeAdapter.ViewHolder) view).getViewHolder(), position, notify);
            }
        }
        setItemSelected(parent.findViewHolderForAdapterPosition(selectedPosition), false);
        if (view != null) {
            setItemSelected(view, true);
            // Gives only the selected header the click-counting listener and the long-click
            // listener.
            bindItemClicks(view);
            if (parent.getAdapter() instanceof ItemBridgeAdapter) {
                // the bridge adapter shows this fragment's adapter (leanback's has no getter)
                ObjectAdapter adapter = HeadersFragment.this.adapter;
                if (adapter != null) {
                    Object obj = adapter.get(position);
                    if (obj instanceof BlockAdapter) {
                        DisplayItem item = ((BlockAdapter) obj).block;
                        if (item != null && item.exp != null) {
                            TextUtils.isEmpty(item.exp.hits);
                        }
                    }
                }
            }
        }
        selectedPosition = position;
    }

    /**
     * Main-header holders get applySelected; any other holder falls back to the view's plain
     * selected state, and a null holder is ignored.
     */
    protected void setItemSelected(RecyclerView.ViewHolder vh, boolean selected) {
        if (vh instanceof BaseItemBridgeAdapter.ViewHolder
                && ((BaseItemBridgeAdapter.ViewHolder) vh).getViewHolder() instanceof MainHeaderPresenter.BaseVH) {
            ((MainHeaderPresenter.BaseVH) ((BaseItemBridgeAdapter.ViewHolder) vh).getViewHolder()).applySelected(selected);
        } else if (vh != null && vh.itemView != null) {
            vh.itemView.setSelected(selected);
        }
    }

    /**
     * Returns false for every position unless a subclass overrides it.
     */
    public boolean isPositionSelectable(int position) {
        return false;
    }

    public void onFocusChanged(boolean hasFocus) {
        View view = getView();
        if (view != null) {
            // Posting delays the update until after the current UI pass; with no view yet, the
            // change is dropped.
            view.post(new Runnable() {
                @Override
                public void run() {
                    updateFocusState(hasFocus);
                }
            });
        }
    }

    private void updateFocusState(boolean focus) {
        // The posted runnable can run after the fragment is detached, and getResources would then
        // fail.
        if (!isAdded()) {
            return;
        }
        if (headersGridView != null) {
            headersGridView.setPivotX(getResources().getDimension(R.dimen.browse_headers_scale_pivotX));
            // headersFocused follows focus only while the grid exists.
            if (focus && !headersFocused) {
                headersFocused = true;
            } else if (!focus && headersFocused) {
                headersFocused = false;
            }
        }
    }


    public void setHotWords(List<String> hotWords) {
        // Callbacks are removed and the index is reset before the new words go in, so the rotation
        // restarts at the first word right after the post. A null list would throw at addAll.
        this.hotWords.clear();
        mainHandler.removeCallbacks(hotWordRotator);
        hotWordIndex = 0;
        this.hotWords.addAll(hotWords);
        mainHandler.post(hotWordRotator);
    }

    // Shows the next hot word in the search view every five seconds.
    private Runnable hotWordRotator = new Runnable() {
        @Override
        public void run() {
            if (hotWords.size() > 0) {
                // Example: with 3 words and hotWordIndex 4, pos = 4 % 3 = 1, so the second word is
                // shown.
                final int pos = hotWordIndex % hotWords.size();
                searchView.setText(hotWords.get(pos));
                hotWordIndex++;
                // Reschedules only while words exist, so an empty list ends the loop after one
                // run.
                mainHandler.postDelayed(hotWordRotator, 5000L);
            }
        }
    };


    public static interface OnHeaderSelectedListener {
        /**
         * Called when a row Header is selected.
         *
         * @param viewHolder The ViewHolder for the selected row Header's view, may be null.
         * @param position   The position of the selected row.
         */
        public void onItemSelected(Presenter.ViewHolder viewHolder, int position, boolean fromUser);
    }

    public static interface OnItemClickListener2 {
        /**
         * Called when a row Header is clicked.
         */
        public void onItemClick();
    }

    /**
     * Runs on every selection and replaces the click listener the adapter set in onCreate, so the
     * selected header also counts clicks.
     */
    private void bindItemClicks(RecyclerView.ViewHolder vh) {
        clickCount = 0;
        vh.itemView.setOnLongClickListener(longClickListener);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }

                long clickTime = System.currentTimeMillis();
                // Example: clicks at 0, 600 and 1100 ms raise the count to 1 and then 2. A gap of
                // 1000 ms or more resets it to 0, and reaching 9 also resets it.
                if (clickTime - lastClickTime < 1000) {
                    clickCount++;
                    if (clickCount >= 9) {
                        clickCount = 0;
                    }
                } else {
                    clickCount = 0;
                }
                lastClickTime = clickTime;
            }
        });
    }

    /**
     * Hook for subclasses; returning false lets the long press fall through.
     */
    protected boolean onHeaderLongClick(View view) {
        return false;
    }

    protected OnHeaderSelectedListener headerSelectedListener;

    public void setOnHeaderSelectedListener(OnHeaderSelectedListener listener) {
        headerSelectedListener = listener;
    }
    public boolean isHeadersVisible() {
        return headersGridView != null
                && headersGridView.getVisibility() == View.VISIBLE;
    }

    /**
     * Can be called before or after the view exists; updateAdapter handles both cases.
     */
    public final void setAdapter(ObjectAdapter Adapter) {
        this.adapter = Adapter;
        updateAdapter();
        AppState.isSpecial();
    }

    void setHeadersGone(boolean gone) {
        headersGone = gone;
        updateListViewVisibility();
    }

    /**
     * Only clears the old holder's selected flag; selectedPosition itself is updated when the grid
     * reports the new selection through handleChildSelected.
     */
    public void setSelectedPosition(int position, boolean smooth) {
        if (headersGridView != null) {
            RecyclerView.ViewHolder vh = headersGridView.findViewHolderForAdapterPosition(selectedPosition);
            if (vh != null && vh.itemView != null) {
                vh.itemView.setSelected(false);
            }
            headersGridView.setSelectedPosition(position);
        }

    }

    /**
     * The old bridge is cleared before a new one is built. A null adapter leaves the grid with a
     * null adapter. The listener and wrapper are set after the bridge is attached to the grid.
     */
    public void updateAdapter() {
        if (bridgeAdapter != null) {
            bridgeAdapter.clear();
            bridgeAdapter = null;
        }

        if (adapter != null) {
            bridgeAdapter =
                    new ItemBridgeAdapter(adapter, presenterSelector);
        }
        if (headersGridView != null) {
            setAdapterSafely(headersGridView, bridgeAdapter);
        }

        if (bridgeAdapter != null) {
            bridgeAdapter.setAdapterListener(adapterListener);
            bridgeAdapter.setWrapper(wrapper);
        }
    }

    // Retries setAdapter after dropping child views that have no view holder.
    private void setAdapterSafely(RecyclerView rv, RecyclerView.Adapter adapter) {
        try {
            rv.setAdapter(adapter);
        } catch (Exception e) {
            // Walks the children once; a failure on any single child is swallowed so the sweep
            // goes on. The second setAdapter is not guarded, so a repeated failure propagates to
            // the caller.
            int count = rv.getChildCount();
            for(int i=0;i<count;i++) {
                View v = rv.getChildAt(i);
                try {
                    RecyclerView.ViewHolder h = rv.getChildViewHolder(v);
                    if (h == null) {
                        rv.removeViewAt(i);
                    }
                } catch (Exception e1) {

                }
            }
            rv.setAdapter(adapter);
        }
    }

    /**
     * When headersGone is set, the whole fragment view turns invisible and nothing else changes.
     * Otherwise an enabled grid becomes visible and both views drop leftover animation state; a
     * disabled grid stays invisible.
     */
    protected void updateListViewVisibility() {
        if (headersGridView != null) {
           if (getView() != null) {
                getView().setVisibility(headersGone ? View.INVISIBLE : View.VISIBLE);
            }
            PLog.log(TAG, "updateListViewVisibility, mHeadersGone = " + headersGone
                    + " mHeadersEnabled = " + headersEnabled);
            if (!headersGone) {
                if (headersEnabled) {
                    headersGridView.setVisibility(View.VISIBLE);
                    resetViewState(headersGridView, "horizontalGridView");
                    resetViewState(getView(), "contentView");
                } else {
                    headersGridView.setVisibility(View.INVISIBLE);
                }
                // With hasOverlay the onOverlayShown hook runs; otherwise the overlay view, if
                // any, is hidden with GONE.
                if (hasOverlay) {
                    onOverlayShown();
                } else if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }

            }
        }
    }

    protected void onOverlayShown() {
    }

    /**
     * The layout params must be MarginLayoutParams, or the cast throws. Example: topMargin -40 and
     * leftMargin 10 become 0 and 0, while right and bottom margins stay.
     */
    private void resetViewState(View view, String name) {
        if (view == null) {
            return;
        }
        if (view.getAnimation() != null) {
            PLog.log(TAG, "updateListViewVisibility, resetView clearAnimation."
                    + "  anim clz: " + view.getAnimation().getClass().getCanonicalName());
            view.clearAnimation();
        }
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        PLog.logDetail(TAG, "updateListViewVisibility, resetView:  " + name
                + " \ntopMargin = " + p.topMargin
                + " \nbottomMargin = " + p.bottomMargin
                + " \nleftMargin = " + p.leftMargin
                + " \nrightMargin = " + p.rightMargin
                + " \nAlpha = " + view.getAlpha()
                + " \nTranslationX = " + view.getTranslationX()
                + " \nTranslationY = " + view.getTranslationY()
                + " \nScaleX = " + view.getScaleX()
                + " \nScaleY = " + view.getScaleY());
        if (p.topMargin < 0 || p.leftMargin < 0) {
            p.setMargins(0, 0, p.rightMargin, p.bottomMargin);
            view.setLayoutParams(p);
        }
        if (view.getAlpha() != ALPHA_DEFAULT) {
            view.setAlpha(ALPHA_DEFAULT);
        }
        if (view.getScaleX() != 1f) {
            view.setScaleX(1f);
        }
        if (view.getScaleY() != 1f) {
            view.setScaleY(1f);
        }

        if (view.getTranslationX() != 0f) {
            view.setTranslationX(0f);
        }
        if (view.getTranslationY() != 0f) {
            view.setTranslationY(0f);
        }
    }

    public void onHeaderVisibility(int visibility) {

    }


    public void setContentKey(ContentKey contentKey) {
        this.contentKey = contentKey;
    }

    /**
     * Stops child pruning, freezes layout and disables focus search for the transition. With
     * headers disabled, FOCUS_BEFORE_DESCENDANTS lets the grid itself take focus ahead of its
     * children.
     */
    void onTransitionStart() {
        if (headersGridView != null) {
            headersGridView.setPruneChild(false);
            headersGridView.setLayoutFrozen(true);
            headersGridView.setFocusSearchDisabled(true);
        }
        if (!headersEnabled){
            if (headersGridView != null) {
                headersGridView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                if (headersGridView.hasFocus()) {
                    headersGridView.requestFocus();
                }
            }
        }
    }

    /**
     * Undoes onTransitionStart and also re-enables the scrolling that onTransitionPrepare turned
     * off. With headers enabled, focus goes back to the children first.
     */
    void onTransitionEnd() {
        if(headersEnabled) {
            if (headersGridView != null) {
                headersGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                if (headersGridView.hasFocus()) {
                    headersGridView.requestFocus();
                }
            }
        }
        if (headersGridView != null) {
            headersGridView.setLayoutFrozen(false);
            headersGridView.setPruneChild(true);
            headersGridView.setFocusSearchDisabled(false);
            headersGridView.setScrollEnabled(true);
        }
    }

    /**
     * Returns true when scrolling was disabled right away, and false when the prepare is deferred
     * until onCreateView.
     */
    boolean onTransitionPrepare() {
        if (headersGridView != null) {
            headersGridView.setScrollEnabled(false);
            return true;
        }
        // Applied once the view is created.
        transitionPending = true;
        return false;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a grid, no listeners are attached and visibility is not updated.
        if (headersGridView == null) {
            return;
        }

        headersGridView.setOnChildViewHolderSelectedListener(childSelectedListener);
        headersGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while the strip scrolls and resume once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PLog.log(TAG, "onScrollStateChanged>>> idle, resume glide request.");
                    ImageLoader.getInstance().resumeRequests(getActivity());
                } else {
                    PLog.log(TAG, "onScrollStateChanged>>> sliding, pause glide request.");
                    ImageLoader.getInstance().pauseRequests(getActivity());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Runs after the grid exists so that visibility and view-state resets apply to real views.
        updateListViewVisibility();
    }

}
