/*
 * Declares the views and bindable variables of a website-list layout for a concrete subclass to
 * fill and bind. The constructor only stores the views it is given and passes the local field
 * count i to ViewDataBinding. The three protected @Bindable fields have no setters here, so a
 * subclass assigns them.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.lib_arch.adapter.BaseDBAdapter;
import com.miui.xm_base.base.BaseListViewModel;
import com.miui.xm_base.ui.InputWebSitListFragment;

import miuix.nestedheader.widget.NestedHeaderLayout;
import miuix.recyclerview.widget.RecyclerView;
import miuix.springback.view.SpringBackLayout;

public abstract class FragmentLimitWebsiteListBinding extends ViewDataBinding {

    @Bindable
    protected BaseListViewModel viewModel;

    @Bindable
    protected BaseDBAdapter adapter;

    @Bindable
    protected InputWebSitListFragment.WebsiteActions callback;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final SpringBackLayout springBackLayout;

    /**
     * This is the miuix RecyclerView, not the androidx class, so the view handed in must be cast
     * to this type.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedHeaderLayout nestedHeaderLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View headView;

    protected FragmentLimitWebsiteListBinding(Object bindingComponent, View v, int i, Button button, ImageView emptyImage, RelativeLayout containerLayout, FrameLayout contentLayout, SpringBackLayout springBackLayout, RecyclerView recyclerView, NestedHeaderLayout nestedHeaderLayout, TextView textView, View headView) {
        super(bindingComponent, v, i);
        this.button = button;
        this.emptyImage = emptyImage;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.springBackLayout = springBackLayout;
        this.recyclerView = recyclerView;
        this.nestedHeaderLayout = nestedHeaderLayout;
        this.textView = textView;
        this.headView = headView;
    }
}
