/*
 * Binds a coupon that cannot be used into a list row. It shows the same name, deadline, fee and
 * description fields as the usable-coupon card, without any selection icon. It adds a line
 * explaining why the coupon cannot be used, built from the coupon's condition description. Views
 * are cached in onViewCreated and filled in bindData2.
 */
package com.xiaomi.children.vip.viewholder;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;

public class OtherCouponViewHolder extends BindDataViewHolder<Coupon> {
    private TextView limitDescView;
    private TextView priceView;
    private TextView nameView;
    private TextView deadlineView;
    private TextView descView;
    private TextView cannotUseReasonView;

    public OtherCouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        limitDescView = getView(R.id.tv_coupon_limit_description);
        priceView = getView(R.id.tv_coupon_price);
        nameView = getView(R.id.tv_coupon_name);
        deadlineView = getView(R.id.tv_coupon_deadline);
        descView = getView(R.id.tv_coupon_description);
        cannotUseReasonView = getView(R.id.coupon_cannot_use_reason);

    }

    @Override
    public void bindData2(Coupon info) {
        nameView.setText(info.name);

        String deadline = info.getDeadline();
        deadlineView.setText(deadline);
        priceView.setText(String.valueOf(info.getFee()));
        descView.setText(info.useDesc);
        limitDescView.setText(info.conditionDesc);
        // The condition description is used twice: as plain text in the limit line, and as the
        // format argument of the vip_coupon_cannot_use_reason string.
        cannotUseReasonView.setText(context.getString(R.string.vip_coupon_cannot_use_reason,info.conditionDesc));
    }


}
