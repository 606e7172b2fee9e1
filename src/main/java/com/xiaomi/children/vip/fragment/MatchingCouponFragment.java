/*
 * Tab for coupons that fit the current product, shown as a two-column grid with at most one
 * selected item. The selection is tracked both by selectedPosition and by each coupon's isSelected
 * flag, which the view holder renders. Tapping a coupon posts SelectedCouponEvent(true). A
 * SelectedCouponEvent(false) clears the selection, and an UpdateSelectedCouponEvent writes the
 * chosen coupon into the activity result without finishing. Arguments set in newInstance are read
 * back in handleArguments.
 */
package com.xiaomi.children.vip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.vip.event.SelectedCouponEvent;
import com.xiaomi.children.vip.event.UpdateSelectedCouponEvent;
import com.xiaomi.children.vip.viewholder.CouponViewHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.List;

import json.JsonUtils;
import app.core.CollectionUtils;

/**
 * 匹配优惠券页面
 */
public class MatchingCouponFragment extends CouponSelectedFragment {

    private MultiItemQuickAdapter<Coupon, CouponViewHolder> couponAdapter;
    /**
     * -1 means nothing is selected; clearSelection resets this value and selectedCoupon together.
     */
    private int selectedPosition = -1;

    /**
     * The bundle keys here must match the ones read in handleArguments.
     */
    public static MatchingCouponFragment newInstance(long id, long orderFee,
            String couponCode, String products, int pageId) {
        MatchingCouponFragment fragment = new MatchingCouponFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("productId", id);
        arguments.putLong("order_fee", orderFee);
        arguments.putString("coupon_code", couponCode);
        arguments.putString("products", products);
        arguments.putInt("pageId", pageId);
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
        // products arrives as a JSON array string and is parsed into a list of VIPProduct.
        products = JsonUtils.fromJsonType(productList, new TypeToken<List<VIPProduct>>() {
        }.getType());
    }

    @Override
    protected void initView() {
        super.initView();

        couponAdapter = new MultiItemQuickAdapter<>();
        couponAdapter.addCreator(0, CouponViewHolder::new, R.layout.recycler_item_coupon);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event is posted with true on every tap, even on the already selected coupon.
                // This tab's own observer reacts only to false, so the post does not clear its
                // selection.
                LiveEventBus.get(SelectedCouponEvent.class).post(new SelectedCouponEvent(true));
                List<Coupon> coupons = couponAdapter.getData();
                // Tapping the selected coupon again keeps it selected; there is no toggle off.
                if (selectedPosition != position) {
                    // The previous coupon is unmarked first. Example: with 1 selected, tapping 3
                    // sets item 1 to false, item 3 to true, and selectedPosition to 3.
                    if (selectedPosition != -1) {
                        coupons.get(selectedPosition).isSelected = false;
                        couponAdapter.notifyItemChanged(selectedPosition);
                    }

                    Coupon coupon = coupons.get(position);
                    coupon.isSelected = true;
                    // Every row is redrawn, not just the new one.
                    couponAdapter.notifyItemRangeChanged(0, coupons.size());

                    selectedPosition = position;
                    selectedCoupon = coupons.get(position);
                }
            }
        });

        mRvCoupons.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = ScreenAdapter.scaleToDevice(10f);
                // In a two-span grid, odd adapter positions are the right column, so only those
                // get a left gap that separates the columns; every item gets the bottom gap.
                if (childAdapterPosition % 2 != 0) {// 奇数
                    outRect.left = ScreenAdapter.scaleToDevice(10f);
                }
            }
        });

        mRvCoupons.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvCoupons.setAdapter(couponAdapter);

        // Observers are bound to the fragment's lifecycle, so events arrive only while it is
        // active.
        LiveEventBus.get(SelectedCouponEvent.class).observe(this, new Observer<SelectedCouponEvent>() {
            @Override
            public void onChanged(@Nullable SelectedCouponEvent selectedCouponEvent) {
                if (selectedCouponEvent != null && !selectedCouponEvent.isSelected()) {
                    clearSelection();
                }
            }
        });

        LiveEventBus.get(UpdateSelectedCouponEvent.class).observe(this, new Observer<UpdateSelectedCouponEvent>() {
            @Override
            public void onChanged(@Nullable UpdateSelectedCouponEvent updateSelectedCouponEvent) {
                if (updateSelectedCouponEvent != null) {
                    sendSelectedResult();
                }
            }
        });

    }

    /**
     * With no coupon chosen, the activity result is left as it was. Otherwise it carries the
     * coupon as JSON with the match flag true, and the activity is not finished here.
     */
    private void sendSelectedResult() {
        if (selectedCoupon == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_coupon", JsonUtils.toJson(selectedCoupon));
        intent.putExtra("key_coupon_match_product", true);// 选择优惠券可以匹配商品
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * The bounds check covers a list that is now shorter than the stored position; the fields are
     * reset either way.
     */
    private void clearSelection() {
        if (selectedPosition == -1) {
            return;
        }
        List<Coupon> data = couponAdapter.getData();
        int size = CollectionUtils.sizeOf(data);
        if (size > 0) {
            if (selectedPosition < size) {
                data.get(selectedPosition).isSelected = false;
                couponAdapter.notifyItemChanged(selectedPosition);
            }
        }
        selectedCoupon = null;
        selectedPosition = -1;
    }


}
