/*
 * Makes an item's root RoundConstraintLayout rounded and sized from the radius, height and width
 * that each subclass returns.
 */
package com.xiaomi.businesslib.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.roundwidget.RoundConstraintLayout;

public abstract class BaseRatioLayoutViewHolder<D extends MultiItem> extends BaseViewHolder<D> {
    public BaseRatioLayoutViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewCreated() {
        RoundConstraintLayout itemView = getView(R.id.cl_content);
        itemView.setRadius(getCornerRadius());

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = getViewHeight();
        layoutParams.width = getViewWidth();
        itemView.setLayoutParams(layoutParams);
    }

    abstract protected float getCornerRadius();
}
