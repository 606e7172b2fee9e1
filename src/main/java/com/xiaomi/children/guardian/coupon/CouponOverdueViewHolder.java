/*
 * Fills an expired coupon's card. onViewCreated finds the text views once, and each bindData2
 * writes price, date range, use text, name and condition into them. The card has no click
 * handling.
 */
package com.xiaomi.children.guardian.coupon;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;

public class CouponOverdueViewHolder extends BindDataViewHolder<Coupon> {

    private TextView priceView;
    private TextView dateView;
    private TextView useDescView;
    private TextView titleView;
    private TextView limitView;

    public CouponOverdueViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        priceView = getView(R.id.price);
        dateView = getView(R.id.date);
        useDescView = getView(R.id.fav_con);
        titleView = getView(R.id.title);
        limitView = getView(R.id.limit);
    }

    @Override
    public void bindData2(Coupon data) {
        super.bindData2(data);
        // The "" prefix turns the quotient of fee / 100 into text, since setText with a bare int
        // is taken as a string resource id.
        priceView.setText("" + data.fee / 100);
        dateView.setText(data.startTime + "-" + data.endTime);
        useDescView.setText(data.useDesc);
        titleView.setText(data.name);
        limitView.setText(data.conditionDesc);
    }
}
