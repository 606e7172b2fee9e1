/*
 * Forces each item's root layout to the width and height its subclass returns, once the view
 * holder's views are created.
 */
package com.xiaomi.businesslib.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

/**
 * 注意：继承此ViewHolder的xml布局，根布局id必须设置成R.id.cl_content
 */
public abstract class BaseViewHolder<D extends MultiItem> extends BindDataViewHolder<D> {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewCreated() {
        // The parent hook runs first. The root then gets getViewWidth and getViewHeight, in pixels
        // or as LayoutParams constants, overriding its XML size.
        super.onViewCreated();
        ConstraintLayout itemView = getView(R.id.cl_content);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = getViewHeight();
        layoutParams.width = getViewWidth();
        itemView.setLayoutParams(layoutParams);
    }

    abstract protected int getViewHeight();


    abstract protected int getViewWidth();
}
