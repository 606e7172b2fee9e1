/*
 * Lists apps using one layout and one holder type for every item, whatever its item_type.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.miui.xm_base.R;
import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter<BaseEntity, SpecifiedAppViewHolder> {
    public CategoryListAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * @param holder   ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull SpecifiedAppViewHolder holder, int position) {
        // Defers to the base bind, which calls the holder's bindItem rather than bind.
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public SpecifiedAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderFactory.createHolder(SpecifiedAppViewHolder.class, context, parent, R.layout.itemview_detail_specified_app);
    }
}
