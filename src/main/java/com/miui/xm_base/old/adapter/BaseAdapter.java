/*
 * Base list adapter that holds a context and a list of entities, reports the list's size and uses
 * each entity's item_type as the view type. Subclasses create the holders, and the default bind
 * calls bindItem with the item and its position.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.List;

public abstract class BaseAdapter<T extends BaseEntity, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final static String logTag = BaseAdapter.class.getSimpleName()+"_log";

    protected Context context;
    protected List<T> items;
    public BaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row.
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindItem(items.get(position), position);
    }

    /**
     * @param parent   ViewGroup
     * @param viewType viewType
     * @return ViewHolder
     */
    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);


    @Override
    public int getItemCount() {
        // When UiUtils reports the list as empty, the count is zero and no row is bound.
        return UiUtils.isCollectionEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).item_type;
    }

}
