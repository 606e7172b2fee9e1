/*
 * Abstract binding for a preference row: it exposes the row's root ConstraintLayout, right-hand
 * ImageView, and title and summary TextViews, and holds the bindable title and summary strings.
 * The implementation in this package stores each string in its setter and marks only the matching
 * text view for refresh.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GuardPreferenceViewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivRight;

    @Bindable
    protected String title;
    @Bindable
    protected String summary;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvTitle;

    protected GuardPreferenceViewLayoutBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.ivRight = imageView;
        this.tvSummary = textView;
        this.tvTitle = textView2;
        this.rootLayout = constraintLayout;
    }

    public abstract void setSummary(@Nullable String summary);

    public abstract void setTitle(@Nullable String title);
}
