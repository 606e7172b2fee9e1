/*
 * Adds a bind that also takes a mode, plus a bindPayload hook that does nothing unless overridden.
 * bindItem is a no-op here, so these holders rely on the adapter calling bind or bindPayload.
 */
package com.miui.xm_base.old.adapter;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseSubViewHolder<T> extends BaseViewHolder<T> {
    public BaseSubViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T entity, int position, int mode);

    public void bindPayload(T entity, int position, int mode, Object... payloads) {
    }

    @Override
    public void bindItem(T o, int position) {
    }
}
