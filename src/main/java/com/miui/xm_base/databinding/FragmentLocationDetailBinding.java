/*
 * Declares the views and bindable variables of a location-detail layout: fence views, icons, a
 * title and a ConstraintLayout Group. Being abstract with no setters, it leaves assigning
 * viewModel and callback to a subclass; the constructor only stores the views and passes the local
 * field count i up.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.custom.AddFenceView;
import com.miui.xm_base.custom.FenceViewGroup;
import com.miui.xm_base.map.LocationDetailFragment;
import com.miui.xm_base.map.LocationDetailViewModel;

public abstract class FragmentLocationDetailBinding extends ViewDataBinding {

    @Bindable
    protected LocationDetailViewModel viewModel;

    @Bindable
    protected LocationDetailFragment.ClickListener callback;

    @NonNull
    public final AddFenceView fenceView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FenceViewGroup fenceViewGroup;

    /**
     * A ConstraintLayout Group applies visibility to every view it references at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Views are matched by position, so callers must pass them in exactly this order.
     */
    protected FragmentLocationDetailBinding(Object bindingComponent, View v, int i, AddFenceView fenceView, ConstraintLayout rootLayout, FenceViewGroup fenceViewGroup, Group group, ImageView locationIcon, ImageView statusIcon, ImageView arrowIcon, TextView titleText) {
        super(bindingComponent, v, i);
        this.fenceView = fenceView;
        this.rootLayout = rootLayout;
        this.fenceViewGroup = fenceViewGroup;
        this.group = group;
        this.locationIcon = locationIcon;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
    }
}
