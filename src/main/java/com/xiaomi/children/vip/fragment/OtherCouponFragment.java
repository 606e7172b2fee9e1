/*
 * Tab for coupons that do not fit the current product. Tapping one opens a yes/no dialog.
 * Confirming stores the coupon, posts SelectedCouponEvent(true), returns the coupon as the
 * activity result with the match flag false, and finishes the activity at once. Cancelling changes
 * nothing. There is no highlight state, because a confirmed pick closes the page.
 */
package com.xiaomi.children.vip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.vip.event.SelectedCouponEvent;
import com.xiaomi.children.vip.viewholder.OtherCouponViewHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.List;

import json.JsonUtils;

/**
 * 其他优惠券页面
 */
public class OtherCouponFragment extends CouponSelectedFragment {

    private MultiItemQuickAdapter<Coupon, OtherCouponViewHolder> couponAdapter;

    /**
     * Built on the first tap and reused for all later taps.
     */
    private CustomAlertDialog confirmDialog;

    // 对话框复用，确认时使用最近一次点击的位置
    private int confirmPosition;

    public static OtherCouponFragment newInstance(long id, long orderFee,
            String couponCode, String products, int pageId) {
        OtherCouponFragment fragment = new OtherCouponFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("productId", id);
        arguments.putLong("order_fee", orderFee);
        arguments.putString("coupon_code", couponCode);
        arguments.putInt("pageId", pageId);
        arguments.putString("products", products);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        productId = arguments.getLong("productId");
        orderFee = arguments.getLong("order_fee");
        couponCode = arguments.getString("coupon_code");
        String productList = arguments.getString("products");
        pageId = arguments.getInt("pageId");
        products = JsonUtils.fromJsonType(productList, new TypeToken<List<VIPProduct>>() {
        }.getType());
    }

    private void showConfirmDialog(final int position) {
        confirmPosition = position;
        // The callback reads confirmPosition, not the captured position, because it is created
        // only once. Example: the first tap at 2 builds the dialog, and a later tap at 5 sets
        // confirmPosition to 5, so confirming selects coupon 5.
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.vip_will_goto_buy))
                    .setLeftTitle(getString(R.string.vip_no))
                    .setRightTitle(getString(R.string.vip_yes))
                    .setCancelable2(true)
                    .setCallback(new CustomAlertDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            selectCoupon(confirmPosition);
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            // Cancelling only closes the dialog; selectedCoupon and the activity
                            // result stay unchanged.
                            confirmDialog.dismiss();
                        }
                    }).build();
        }
        confirmDialog.show();
    }

    @Override
    protected void initView() {
        super.initView();
        couponAdapter = new MultiItemQuickAdapter<>();
        couponAdapter.addCreator(0, OtherCouponViewHolder::new, R.layout.recycler_item_other_coupon);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showConfirmDialog(position);
            }
        });

        mRvCoupons.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = ScreenAdapter.scaleToDevice(10f);
                // Odd adapter positions are the right column of the two-span grid and get a left
                // gap, and every item gets a bottom gap, as in the matching tab.
                if (childAdapterPosition % 2 != 0) {// 奇数
                    outRect.left = ScreenAdapter.scaleToDevice(10f);
                }
            }
        });

        mRvCoupons.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvCoupons.setAdapter(couponAdapter);
    }


    private void selectCoupon(int position) {
        selectedCoupon = couponAdapter.getDataAt(position);
        // The event carries true, and MatchingCouponFragment clears its selection only on false,
        // so a selection there is kept.
        LiveEventBus.get(SelectedCouponEvent.class).post(new SelectedCouponEvent(true));
        // The result is set only while the fragment is attached. The coupon is still stored in
        // selectedCoupon even when it is not.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("key_coupon", JsonUtils.toJson(selectedCoupon));
            // false tells the caller that the chosen coupon does not fit the product being bought.
            intent.putExtra("key_coupon_match_product", false);
            activity.setResult(Activity.RESULT_OK, intent);
            // Unlike the matching tab, which sets its result only on UpdateSelectedCouponEvent,
            // this tab finishes the activity right after confirmation.
            activity.finish();
        }
    }


}
