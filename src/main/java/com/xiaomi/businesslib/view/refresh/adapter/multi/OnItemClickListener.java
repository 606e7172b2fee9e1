package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.view.View;

/** A tap on a list item: the tapped view and the item it shows. */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
