/*
 * Declares the data-binding class for the history video layout. Its four view references are an
 * empty-state container, its image and text, and a RecyclerView, each set once by the constructor.
 * Instances come from the static inflate methods, which go through ViewDataBinding.inflateInternal
 * with R.layout.fragmemt_history_video and return whatever binding data binding creates for that
 * layout.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.kidspace.R;

public abstract class FragmemtHistoryVideoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayoutEmpty;
    @NonNull
    public final RecyclerView contentRecyclerview;
    @NonNull
    public final ImageView imageViewEmpty;
    @NonNull
    public final TextView textEmpty;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields; the subclass
     * shown passes 0.
     */
    protected FragmemtHistoryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayoutEmpty, RecyclerView contentRecyclerview,
            ImageView imageViewEmpty, TextView textEmpty) {
        super( _bindingComponent, _root, _localFieldCount);
        this.constraintLayoutEmpty = constraintLayoutEmpty;
        this.contentRecyclerview = contentRecyclerview;
        this.imageViewEmpty = imageViewEmpty;
        this.textEmpty = textEmpty;
    }

    @NonNull
    public static FragmemtHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent from DataBindingUtil, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * instead.
    */
    @Deprecated
    @NonNull
    public static FragmemtHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation, view lookup and binding creation all happen inside inflateInternal; root and
        // attachToRoot are passed through unchanged.
        return ViewDataBinding.<FragmemtHistoryVideoBinding>inflateInternal(inflater, R.layout.fragmemt_history_video, root, attachToRoot, bindingComponent);
    }
}
