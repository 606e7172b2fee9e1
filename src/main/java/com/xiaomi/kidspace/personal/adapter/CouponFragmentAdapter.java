/*
 * Binds one coupon to a recycled item_coupon row. Text colours, the use button's background and
 * the layout params of two blocks are first put back to the layout's originals, which are saved on
 * the first bind in view tags keyed by each view's own id. They are then changed for the coupon's
 * status and its optional texts. Any status other than 1 fades all six text views, and statuses 3
 * and 4 also swap the button background. A tap on the use button hands the bound coupon to the
 * listener given to the constructor.
 */
package com.xiaomi.kidspace.personal.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.vip.bean.VipCoupon;

import java.util.List;

public class CouponFragmentAdapter extends BaseQuickAdapter<VipCoupon.CouponBean,
        BindDataViewHolder<VipCoupon.CouponBean>> {

    /**
     * Receives the coupon whose use button was tapped.
     */
    public interface OnItemClickListener2 {
        void onItemClick(VipCoupon.CouponBean couponBean);
    }

    /**
     * Set once in the constructor and called from the click listener attached on every bind.
     */
    private OnItemClickListener2 itemClickListener;

    public CouponFragmentAdapter(List<VipCoupon.CouponBean> coupons, OnItemClickListener2 onItemClickListener) {
        // Every row inflates item_coupon, and the given list becomes the adapter's data.
        super(R.layout.item_coupon, coupons);
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(@NonNull BindDataViewHolder<VipCoupon.CouponBean> baseViewHolder,
                           VipCoupon.CouponBean couponBean) {
        // status 1: unused, 3: used, 4: expired
        // The layout's own colours and button background are kept on first bind and put back
        // on every bind, so a recycled row starts from the unused look.
        for (int id : new int[]{R.id.fee, R.id.money_symbol, R.id.condition_desc, R.id.coupon_name,
                R.id.coupon_time, R.id.remind}) {
            TextView textView = baseViewHolder.itemView.findViewById(id);
            // Keyed tags need a resource id as key, so each view's own id gives one saved slot per
            // view. The colours are captured only while the slot is empty, which is before any
            // status colour has been applied to that view.
            if (textView.getTag(id) == null) {
                textView.setTag(id, textView.getTextColors());
            }
            textView.setTextColor((ColorStateList) textView.getTag(id));
        }
        View useButton = baseViewHolder.itemView.findViewById(R.id.btn_coupon_use);
        if (useButton.getTag(R.id.btn_coupon_use) == null) {
            // The background is saved once and applied again on every bind, so a row that last
            // showed a used or expired coupon goes back to the layout's drawable.
            useButton.setTag(R.id.btn_coupon_use, useButton.getBackground());
        }
        useButton.setBackground((Drawable) useButton.getTag(R.id.btn_coupon_use));
        if (couponBean.getStatus() != 1) {
            // The string parses as ARGB with alpha 0x80, so the text is drawn at about half
            // opacity. Statuses other than 1, 3 or 4 also get this faded colour but keep the
            // restored button background.
            baseViewHolder.setTextColor(R.id.fee, Color.parseColor("#80A16217"));
            baseViewHolder.setTextColor(R.id.money_symbol, Color.parseColor("#80A16217"));
            baseViewHolder.setTextColor(R.id.condition_desc, Color.parseColor("#80A16217"));
            baseViewHolder.setTextColor(R.id.coupon_name, Color.parseColor("#80A16217"));
            baseViewHolder.setTextColor(R.id.coupon_time, Color.parseColor("#80A16217"));
            baseViewHolder.setTextColor(R.id.remind, Color.parseColor("#80A16217"));
            if (couponBean.getStatus() == 3) {
                baseViewHolder.setBackgroundRes(R.id.btn_coupon_use, R.drawable.bg_coupon_btn_used);
            } else if (couponBean.getStatus() == 4) {
                baseViewHolder.setBackgroundRes(R.id.btn_coupon_use, R.drawable.bg_coupon_btn_expire);
            }
        }

        baseViewHolder.setText(R.id.fee, String.valueOf(couponBean.getFee() / 100));

        // Without a condition line, the fee block loses its top margin and is pinned to both
        // parent edges, so it sits centred vertically. Otherwise the layout's own params are put back.
        LinearLayout feeLayout = baseViewHolder.itemView.findViewById(R.id.linear_fee);
        if (feeLayout.getTag(R.id.linear_fee) == null) {
            // The copy constructor makes the snapshot a separate object. The empty-condition
            // branch edits the live params in place and would otherwise overwrite the saved
            // originals.
            feeLayout.setTag(R.id.linear_fee,
                    new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) feeLayout.getLayoutParams()));
        }
        if (TextUtils.isEmpty(couponBean.getConditionDes())) {
            baseViewHolder.setGone(R.id.condition_desc, false);
            LinearLayout linearLayout = baseViewHolder.itemView.findViewById(R.id.linear_fee);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            linearLayout.setLayoutParams(layoutParams);
        } else {
            baseViewHolder.setText(R.id.condition_desc, couponBean.getConditionDes());
            baseViewHolder.setVisible(R.id.condition_desc, true);
            // The block gets a fresh copy rather than the snapshot itself, so a later bind that
            // edits the live params in place leaves the snapshot unchanged.
            feeLayout.setLayoutParams(new ConstraintLayout.LayoutParams(
                    (ConstraintLayout.LayoutParams) feeLayout.getTag(R.id.linear_fee)));
        }

        baseViewHolder.setText(R.id.coupon_name, couponBean.getName());

        // Start and end are joined by a single hyphen, exactly as the getters return them.
        baseViewHolder.setText(R.id.coupon_time, couponBean.getStartTime() + "-" + couponBean.getEndTime());

        // Used coupons never show the reminder, even when the text is present. In that case the
        // time block is pinned to both parent edges with no margins. Otherwise the layout's own
        // params are put back.
        LinearLayout timeLayout = baseViewHolder.itemView.findViewById(R.id.linear_time);
        if (timeLayout.getTag(R.id.linear_time) == null) {
            timeLayout.setTag(R.id.linear_time,
                    new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) timeLayout.getLayoutParams()));
        }
        if (couponBean.getStatus() == 3 || TextUtils.isEmpty(couponBean.getRemind())) {
            baseViewHolder.setGone(R.id.remind, false);
            LinearLayout linearLayout = baseViewHolder.itemView.findViewById(R.id.linear_time);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            // Unlike the fee block, this block has both its top and bottom margins cleared.
            layoutParams.bottomMargin = 0;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            linearLayout.setLayoutParams(layoutParams);
        } else {
            baseViewHolder.setText(R.id.remind, couponBean.getRemind());
            baseViewHolder.setVisible(R.id.remind, true);
            timeLayout.setLayoutParams(new ConstraintLayout.LayoutParams(
                    (ConstraintLayout.LayoutParams) timeLayout.getTag(R.id.linear_time)));
        }

        // The listener is replaced on every bind so that its closure holds the coupon now bound to
        // this recycled row, not one from an earlier bind.
        baseViewHolder.itemView.findViewById(R.id.btn_coupon_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(couponBean);
            }
        });
    }
}
