/*
 * Declares the data-binding base for a paged fence view. It holds three indicator views and a
 * ViewPager2 as final fields, which a subclass constructor sets once, plus a bindable
 * FragmentStateAdapter that the subclass hands to the pager during binding.
 */
package com.miui.xm_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewGroupFenceBinding extends ViewDataBinding {
    @NonNull
    public final View indicatorOne;
    @NonNull
    public final View indicatorTwo;
    @NonNull
    public final View indicatorThree;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Adapter that the subclass stores and binds to viewPager whenever it is set.
     */
    @Bindable
    protected FragmentStateAdapter adapter;

    protected ViewGroupFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View indicatorOne, View indicatorTwo, View indicatorThree, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.indicatorThree = indicatorThree;
        this.viewPager = viewPager;
    }
}
