/*
 * Hosts a vertical grid of rows whose ObjectAdapter is wrapped in an ItemBridgeAdapter built with
 * the current presenter selector. updateAdapter is where the bridge adapter is rebuilt, registered
 * with its root register and swapped into the grid. setAdapter and setPresenterSelector trigger
 * it, and onViewCreated rebuilds or reattaches it. The inflated root view is cached and reused
 * across view recreation until detachRootView drops it. setUserVisibleHint drives the started and
 * pendingStart flags so that onRowsShown and onRowsHidden alternate, and showing waits for
 * onResume when the view does not exist yet.
 */
package com.fenrerex.tvhome.mitvui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenrerex.tvhome.mitvui.view.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.treeify.FeedTree;
import androidx.leanback.widget.treeify.IRootEntry;
import androidx.leanback.widget.treeify.context.NodeContext;
import androidx.leanback.widget.treeify.status.LifecycleManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppState;

import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.mitvui.presenter.BlockPresenterBaseSelector;

public class BaseRowsFragment extends BaseSupportFragment implements VerticalGridViewExtend.OnChildRequestFocusListener, IRootEntry {
    protected ObjectAdapter adapter;
    protected VerticalGridViewExtend gridView;
    private ItemBridgeAdapter bridgeAdapter;
    private BlockPresenterBaseSelector presenterSelector;
    /**
     * -1 means no selection has been recorded. Any other value is reapplied whenever a bridge
     * adapter is attached.
     */
    private int selectedPosition = -1;
    /**
     * Set when the fragment became visible before its view existed. onResume consumes it.
     */
    private boolean pendingStart;
    protected View rootView;
    RowsListener rowsListener;

    private boolean started;

    /**
     * Records an onTransitionPrepare call made before the grid existed, so onCreateView can replay
     * it.
     */
    private boolean transitionPending;
    private final FeedTree treeNode = new FeedTree(new NodeContext(this));

    private final OnChildViewHolderSelectedListener childSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(
            RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
            onRowSelected(parent, child, position, subPosition);
        }
    };

    public interface RowsListener {
        void onRowsViewCreated(View view);

        void onDestroyRows();
    }

    private void beginVisible() {
        started = true;
        pendingStart = false;
        onRowsShown();
    }

    public final void setPresenterSelector(BlockPresenterBaseSelector presenterSelector) {
        this.presenterSelector = presenterSelector;
        updateAdapter();
    }

    /**
     * Freezes the grid for a transition by turning off child layout animation and scrolling. With
     * no grid yet, it defers the work and returns false.
     */
    protected boolean onTransitionPrepare() {
        if (gridView != null) {
            gridView.setAnimateChildLayout(false);
            gridView.setScrollEnabled(false);
            return true;
        }
        transitionPending = true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PLog.info("onCreateView", "PageRowsFragment#onRowSelected");
        // A cached root view is returned again instead of re-inflating. Subclasses supply the
        // layout through getLayoutResourceId.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResourceId(), container, false);
        } else {
            PLog.debug("BaseRowsFragment", "use cached view!!");
        }
        // The default findGridView casts the root itself, so the layout root must be a
        // VerticalGridViewExtend unless a subclass overrides it.
        gridView = findGridView(rootView);

        if (AppState.isEnabledFlag()) {
            gridView.setHasFixedSize(true);
            gridView.setItemViewCacheSize(30);
        }

        // Replays a transition prepare requested while the grid was missing, now that gridView is
        // set.
        if (transitionPending) {
            transitionPending = false;
            onTransitionPrepare();
        }
        return rootView;
    }

    public VerticalGridViewExtend findGridView(View view) {
        return (VerticalGridViewExtend) view;
    }

    @Override
    public void onChildRequestFocus(ViewGroup parent, View child, View focused) {
        return;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rowsListener != null) {
            rowsListener.onDestroyRows();
        }
        if (bridgeAdapter != null) {
            // Unregisters before clearing so the dropped adapter no longer refers to this
            // fragment. onViewCreated builds a new one from the current adapter.
            bridgeAdapter.withRootRegister().unregister(this);
            bridgeAdapter.clear();
            bridgeAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingStart) {
            beginVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        PLog.info("onViewCreated", "PageRowsFragment#onRowSelected" + toString() + ":" + this);
        if (bridgeAdapter == null && adapter != null) {
            // Rebuilds the bridge adapter dropped in onDestroyView and attaches it to the grid.
            updateAdapter();
        } else if (bridgeAdapter != null) {
            gridView.swapAdapter(bridgeAdapter, true);
            if (presenterSelector != null) {
                bridgeAdapter.setPresenterMapper(presenterSelector.getPresenterList());
            }
            if (selectedPosition != -1) {
                gridView.setSelectedPosition(selectedPosition);
            }
        }
        // gridView is used unguarded here, so onCreateView must have run first.
        gridView.setOnChildViewHolderSelectedListener(childSelectedListener);
        gridView.setOnChildRequestFocusListener(this);
        if (rowsListener != null) {
            rowsListener.onRowsViewCreated(view);
        }
    }

    protected void onRowSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
    }

    public void setAdapter(@Nullable ObjectAdapter adapter) {
        this.adapter = adapter;
        updateAdapter();
    }

    /**
     * The position is stored even when the grid or its adapter is missing, and is applied later
     * when updateAdapter or onViewCreated attaches an adapter.
     */
    public void setSelectedPosition(int position, boolean smooth) {
        selectedPosition = position;
        RecyclerView rvView = gridView;
        if (rvView != null) {
            if (rvView.getAdapter() != null) {
                if (smooth) {
                    gridView.setSelectedPositionSmooth(position);
                } else {
                    gridView.setSelectedPosition(position);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        PLog.warn("DKL2", "@" + this + " setUserVisibleHint: " + isVisibleToUser);
        // Forwards visibility to the shared LifecycleManager before the local show and hide flags
        // are updated.
        LifecycleManager.getInstance(null).setUserVisibleHint(this, isVisibleToUser);
        PLog.warn("BaseRowsFragment", "ABC " + this + "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            if (rootView != null) {
                // The started check keeps onRowsShown from firing twice for repeated visible
                // hints.
                if (!started) {
                    beginVisible();
                }
            } else {
                // With no view yet, showing waits until onResume calls beginVisible.
                pendingStart = true;
            }
        } else {
            // Hiding cancels a pending show, and onRowsHidden runs only after a matching
            // onRowsShown.
            pendingStart = false;
            if (started) {
                started = false;
                onRowsHidden();
            }
        }
    }

    protected void onRowsHidden() {
    }

    protected void onRowsShown() {
    }

    public int getLayoutResourceId() {
        return 0;
    }

    /**
     * Rebuilds the bridge from scratch on every call, even when the adapter object is unchanged. A
     * presenter selector change therefore also yields a fresh ItemBridgeAdapter.
     */
    protected void updateAdapter() {
        if (adapter == null) {
            // A null adapter tears down any existing bridge and detaches it from the grid.
            if (bridgeAdapter != null) {
                bridgeAdapter.withRootRegister().unregister(this);
                bridgeAdapter.clear();
                bridgeAdapter = null;
                if (gridView != null) {
                    gridView.swapAdapter(null, true);
                }
            }
        } else {
            if (bridgeAdapter != null) {
                // Unregisters and clears the old bridge before it is replaced, so at most one
                // bridge stays registered with this fragment.
                bridgeAdapter.withRootRegister().unregister(this);
                bridgeAdapter.clear();
                bridgeAdapter = null;
            }
            if (adapter != null) {
                bridgeAdapter = new ItemBridgeAdapter(adapter, presenterSelector);
                bridgeAdapter.withRootRegister().register(this);
                if (presenterSelector != null) {
                    bridgeAdapter.setPresenterMapper(presenterSelector.getPresenterList());
                }
            }
            if (gridView != null) {
                gridView.swapAdapter(bridgeAdapter, true);
                if (bridgeAdapter != null && selectedPosition != -1) {
                    gridView.setSelectedPosition(selectedPosition);
                }
            }
        }
    }

    public void detachRootView() {
        if (rootView != null) {
            // Removing the view from its parent lets the next onCreateView reattach the cached
            // view, because an Android view can have only one parent.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            } else {
                // Not attached to a parent: drop the cached view
                rootView = null;
            }
        }
    }

    @Override
    public FeedTree getTreeNode() {
        return treeNode;
    }

    public final ObjectAdapter getAdapter() {
        return adapter;
    }

    public final ItemBridgeAdapter getBridgeAdapter() {
        return bridgeAdapter;
    }

    public final PresenterSelector getPresenterSelector() {
        return presenterSelector;
    }

    public final VerticalGridView getVerticalGridView() {
        return gridView;
    }
}
