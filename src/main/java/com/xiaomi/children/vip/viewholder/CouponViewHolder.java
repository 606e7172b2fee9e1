/*
 * Binds one coupon from a list row into a card. The card shows its name, deadline, fee, usage
 * description, condition description and a selected or unselected status icon. onViewCreated
 * caches the child views once. bindData2 then fills them for each coupon, so it relies on
 * onViewCreated having run first.
 */
package com.xiaomi.children.vip.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;

public class CouponViewHolder extends BindDataViewHolder<Coupon> {
    private TextView limitDescView;
    private TextView priceView;
    private TextView nameView;
    private TextView deadlineView;
    private TextView descView;
    private ImageView statusIcon;

    public CouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Every bound view is looked up here, once per holder, rather than on each bind.
        statusIcon = getView(R.id.iv_coupon_status);
        limitDescView = getView(R.id.tv_coupon_limit_description);
        priceView = getView(R.id.tv_coupon_price);
        nameView = getView(R.id.tv_coupon_name);
        deadlineView = getView(R.id.tv_coupon_deadline);
        descView = getView(R.id.tv_coupon_description);

    }

    @Override
    public void bindData2(Coupon info) {
        // 未选中 ic_coupon_unselected
        // 已选中 ic_coupon_selected

        updateStatusIcon(info);
        nameView.setText(info.name);

        String deadline = info.getDeadline();
        deadlineView.setText(deadline);
        // getFee is turned into text with String.valueOf, with no currency or unit formatting
        // added.
        priceView.setText(String.valueOf(info.getFee()));
        descView.setText(info.useDesc);
        limitDescView.setText(info.conditionDesc);
    }

    /**
     * The coupon's isSelected flag alone picks the drawable. Rebinding after the flag changes is
     * what updates the icon.
     */
    private void updateStatusIcon(Coupon info) {
        if (info.isSelected) {
            statusIcon.setImageResource(R.drawable.ic_coupon_selected);
        } else {
            statusIcon.setImageResource(R.drawable.ic_coupon_unselected);
        }
    }

}
