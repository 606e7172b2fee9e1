/*
 * Shows a list of restriction rows that all use one layout and are built as
 * AppRestrictonViewHolder. Each bind passes the item, its position, the mode given at construction
 * and the current search key to the holder's bindPayload. The key set by setSearchKey is read only
 * at the next bind, so rows must be rebound to show a new key.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.miui.xm_base.R;
import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.List;

public class AppRestrictionAdapter extends BaseAdapter<BaseEntity, BaseSubViewHolder> {

    private static SparseArray<Integer> layoutMap = new SparseArray<>();

    //搜索关键字
    private String searchKey = "";

    private int mode;

    public AppRestrictionAdapter(Context context, List<BaseEntity> data, int mode) {
        super(context, data);
        this.mode = mode;
    }


    /**
     * @param holder   ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull BaseSubViewHolder holder, int position) {
        holder.bindPayload(items.get(position), position, mode, searchKey);
    }

    @NonNull
    @Override
    public BaseSubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every item gets the same layout and holder class whatever its
        // item_type.
        return ViewHolderFactory.createHolder(AppRestrictonViewHolder.class, context, parent, R.layout.itemview_app_restriction_usage);
    }

    public void setSearchKey(String key) {
        searchKey = key;
    }


}
