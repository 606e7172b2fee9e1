/*
 * Fills an unused coupon's card with the same fields as the other cards, plus an about-to-expire
 * marker and a tap handler. Taps go to the listener given to the constructor, along with the view
 * and the bound coupon; with a null listener, taps do nothing.
 */
package com.xiaomi.children.guardian.coupon;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.OnItemClickListener;
import com.xiaomi.kidspace.R;

public class CouponUnuseViewHolder extends BindDataViewHolder<Coupon> {

    private TextView priceView;
    private TextView dateView;
    private TextView useDescView;
    private TextView overdueView;
    private TextView titleView;
    private TextView limitView;
    private OnItemClickListener<Coupon> clickListener;

    public CouponUnuseViewHolder(View itemView, OnItemClickListener<Coupon> listener) {
        super(itemView);
        clickListener = listener;
    }

    private void onItemClick(Coupon coupon, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, coupon);
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        priceView = getView(R.id.price);
        dateView = getView(R.id.date);
        useDescView = getView(R.id.fav_con);
        overdueView = getView(R.id.overdue);
        titleView = getView(R.id.title);
        limitView = getView(R.id.limit);
    }

    @Override
    public void bindData2(Coupon coupon) {
        super.bindData2(coupon);
        titleView.setText(coupon.name);
        priceView.setText("" + coupon.fee / 100);
        dateView.setText(coupon.startTime + "-" + coupon.endTime);
        useDescView.setText(coupon.useDesc);
        limitView.setText(coupon.conditionDesc);
        // The click listener is set on every bind, so a recycled holder forwards the coupon it
        // currently shows, not the one it first held.
        itemView.setOnClickListener(v-> {
                onItemClick(coupon, v);
        });
        // The marker is set both ways on every bind, so a reused view never keeps the previous
        // coupon's state.
        overdueView.setVisibility(coupon.isAboutToExpire() ? View.VISIBLE : View.GONE);
    }
}
