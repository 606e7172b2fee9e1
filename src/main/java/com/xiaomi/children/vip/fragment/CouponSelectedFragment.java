package com.xiaomi.children.vip.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券选择页面
 */
public class CouponSelectedFragment extends AppFragment {
    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;

    /**
     * Filled in by subclasses when a coupon is picked; null means nothing is chosen.
     */
    protected Coupon selectedCoupon;

    protected List<VIPProduct> products = new ArrayList<>();

    /**
     * productId, orderFee, pageId and couponCode are set from fragment arguments by subclasses.
     */
    protected long productId;

    protected long orderFee;

    protected int pageId;

    protected String couponCode;

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
        // The initial load runs here, and the retry listener reuses the same onRefresh.
        onRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon_selected;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView so that subclasses can use mRvCoupons there.
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Overrides must call super, or retry stops triggering onRefresh.
     */
    @CallSuper
    protected void initView() {
        setRetryListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    private void onRefresh() {

    }
}
