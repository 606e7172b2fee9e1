/*
 * Base for the two coupon tabs. It fetches the user's coupons through VipViewModel on
 * initialization and again on every reload click, keeps the half that belongs to this tab, and
 * hands it to the RecyclerView adapter the subclass installed. Subclasses fill productId and
 * orderFee from their arguments, build the adapter in initView, and write selectedCoupon when the
 * user picks one. Views are bound in onViewCreated before initView runs, because initView uses
 * mRvCoupons.
 */
package com.xiaomi.children.vip.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrerex.http.Result;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

import app.observer.BaseObserver;

/**
 * 优惠券选择页面
 */
public class CouponSelectedFragment extends AppFragment {
    /**
     * Filled by ButterKnife in onViewCreated and null before that.
     */
    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;

    /**
     * Written by the subclasses when a coupon is picked, and read when the result is sent back to
     * the activity.
     */
    protected Coupon selectedCoupon;

    protected List<VIPProduct> products = new ArrayList<>();

    protected long productId;

    protected long orderFee;

    protected int pageId;

    protected String couponCode;

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
        onRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon_selected;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Subclasses must call super so the reload listener that reruns the query stays installed.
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
        // The user's unused coupons, split as the purchase page picks a coupon's product: one that
        // names this product and fits its order fee goes under the matching tab, the rest under
        // the other tab.
        new ViewModelProvider(this).get(VipViewModel.class).queryCoupon2(new BaseObserver<CouponsBean<CouponType>>(this) {
            @Override
            public void onFailure(Result<CouponsBean<CouponType>> response) {
                setPageState(PageStateFrameLayout.PageState.Retry);
            }

            @Override
            public void onSuccess(Result<CouponsBean<CouponType>> response) {
                List<Coupon> unused = CouponsBean.getUnusedCoupons(response.getData());
                List<Coupon> coupons = new ArrayList<>();
                // A null unused list makes the loop run over the still-empty result list, so
                // nothing is added and the page shows Empty.
                for (Coupon coupon : unused != null ? unused : coupons) {
                    boolean matches = coupon.getSupportPids().contains(productId) && coupon.isValidForProduct(orderFee);
                    // Both tabs use the same test and keep opposite halves. A coupon that lists
                    // productId and is valid for orderFee gives matches true, so it stays in
                    // MatchingCouponFragment (true == true) and is dropped in OtherCouponFragment
                    // (true == false).
                    if (matches == CouponSelectedFragment.this instanceof MatchingCouponFragment) {
                        coupons.add(coupon);
                    }
                }
                ((MultiItemQuickAdapter<Coupon, ?>) mRvCoupons.getAdapter()).setNewData(coupons);
                setPageState(coupons.isEmpty() ? PageStateFrameLayout.PageState.Empty : PageStateFrameLayout.PageState.Success);
            }
        });
    }
}
