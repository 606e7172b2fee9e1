/*
 * Declares the data-binding base for a fence-editing view. It keeps final references to eleven
 * views, five image views and six text views, which a subclass constructor passes in once. It also
 * holds a bindable click handler that subclasses forward view clicks to. Subclasses supply the
 * view lookup and all binding logic, while this class only stores what they pass.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.custom.AddFenceView;

public abstract class ViewAddFenceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivLocate;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivRadiusHint;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView etName;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView etRadius;
    /**
     * Handler that subclasses forward each view click to. It is marked bindable so property-change
     * notifications can name it.
     */
    @Bindable
    protected AddFenceView.ClickHandler callback;

    /**
     * Stores each view exactly as given, with no null check, so the caller must already have cast
     * every argument to the right view type.
     */
    protected ViewAddFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDelete, ImageView ivEdit, ImageView ivLocate, ImageView ivMore,
            ImageView ivRadiusHint, TextView tvAddress, TextView etName, TextView tvConfirm,
            TextView tvCancel, TextView tvSave, TextView etRadius) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivLocate = ivLocate;
        this.ivMore = ivMore;
        this.ivRadiusHint = ivRadiusHint;
        this.tvAddress = tvAddress;
        this.etName = etName;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.etRadius = etRadius;
    }
}
