package com.fenrerex.tvhome.mitvui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.mitvui.R;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.presenter.DisplayItemSelector;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A row with a title and a list of cards: the block's items, each shown by the presenter the item
 * selector picks. A click on a card goes to the row's ItemClickListener.
 */
public abstract class BlockBasePresenter extends RowPresenter implements ExpandedHeightProvider {
    protected DisplayItemSelector itemSelector;
    private WeakReference<View> lastRowView;

    protected abstract int getLayoutResId();

    /** Sets up the card list of a row for the given block (columns, layout manager...). */
    protected abstract void setupGrid(RecyclerView grid, Block block);

    public void setItemPresenterSelector(DisplayItemSelector selector) {
        this.itemSelector = selector;
    }

    public DisplayItemSelector getItemPresenterSelector() {
        return itemSelector;
    }

    @Override
    protected RowPresenter.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        return new BlockViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        BlockViewHolder vh = (BlockViewHolder) holder;
        Block block = item instanceof Block ? (Block) item : null;
        if (vh.titleView != null) {
            String title = block != null ? block.title : null;
            vh.titleView.setText(title);
            vh.titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        }
        ArrayObjectAdapter cards = new ArrayObjectAdapter();
        List<?> items = block != null ? block.items : null;
        if (items != null) {
            cards.addAll(0, items);
        }
        if (itemSelector == null) {
            itemSelector = new DisplayItemSelector();
        }
        DisplayItemSelector rowSelector = itemSelector.forBlock(block);
        ItemBridgeAdapter bridge = new ItemBridgeAdapter(cards, (PresenterSelector) rowSelector);
        bridge.setPresenterMapper(rowSelector.getPresenterMapper());
        bridge.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onCreate(final ItemBridgeAdapter.ViewHolder cardHolder) {
                cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClicked(cardHolder.getViewHolder(), cardHolder.getItem(), vh, vh.getRowItem());
                        }
                    }
                });
            }
        });
        vh.bridgeAdapter = bridge;
        lastRowView = new WeakReference<>(vh.view);
        if (vh.gridView != null) {
            setupGrid(vh.gridView, block);
            vh.gridView.setAdapter(bridge);
        }
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        BlockViewHolder vh = (BlockViewHolder) holder;
        if (vh.gridView != null) {
            vh.gridView.setAdapter(null);
        }
        if (vh.bridgeAdapter != null) {
            vh.bridgeAdapter.clear();
            vh.bridgeAdapter = null;
        }
        super.onUnbindRowViewHolder(holder);
    }

    /**
     * Height of the last row bound: its laid-out height, else its natural height; 0 before any
     * row is bound.
     */
    @Override
    public int getExpandedRowHeight() {
        View view = lastRowView != null ? lastRowView.get() : null;
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static class BlockViewHolder extends RowPresenter.ViewHolder {
        public final TextView titleView;
        public final RecyclerView gridView;
        ItemBridgeAdapter bridgeAdapter;

        public BlockViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.block_title);
            gridView = view.findViewById(R.id.block_grid);
        }

        public ItemBridgeAdapter getBridgeAdapter() {
            return bridgeAdapter;
        }
    }
}
