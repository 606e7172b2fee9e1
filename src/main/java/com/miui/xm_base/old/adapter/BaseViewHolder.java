/*
 * Base holder for list rows that keeps the row view's context and the runtime class's simple name
 * for subclasses. Each subclass fills the row from one entity and its position in bindItem.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    final protected String simpleName = getClass().getSimpleName();
    protected Context context;
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * @param entity
     * @param position
     */
    public abstract void bindItem(T entity, int position);


}
