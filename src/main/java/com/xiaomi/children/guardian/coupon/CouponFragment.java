/*
 * Shows one coupon tab: a vertical list of the coupons in the group whose status matches the one
 * given to newInstance. loadData runs once the view is created, and again through reload when the
 * activity asks. Each run queries all coupons, keeps one group, tags every coupon with the card
 * type that initAdapter's creators build, and sets the page to retry, empty or success. Only
 * unused cards react to taps. A locked coupon, or one tied to a monthly product on a non-tablet
 * device, shows a toast. Any other coupon opens the "/vip" route and marks the activity for a
 * refresh.
 */
package com.xiaomi.children.guardian.coupon;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import analytics.EventTracker;
import com.fenrerex.http.Result;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.app.FeedFragment;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.ScreenAdapter;
import app.observer.BaseObserver;
import json.JsonUtils;
import params.ParamMap;
import params.TrackParamsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends FeedFragment<Coupon, BindDataViewHolder<Coupon>> {
    private int status;
    /**
     * Set in onAttach only when the host is a CouponActivity; onCouponClick uses it to ask for a
     * recount on return.
     */
    private CouponActivity activity;

    /**
     * Products that isMonthlyProductCoupon checks; while the list is empty, no coupon counts as
     * monthly.
     */
    protected List<VIPProduct> vipProducts = new ArrayList<>();

    /**
     * 判断代金券是否可用于连续包月商品
     */
    private boolean isMonthlyProductCoupon(Coupon item) {
        if (item == null) {
            return false;
        }
        // Tablets skip the monthly check, so they never block a coupon this way.
        if (DeviceInfo.isPad(getContext())) {
            return false;
        }
        List<Long> supportPids = item.getSupportPids();
        for (VIPProduct vipProduct : vipProducts) {
            // True at the first product that is both in the coupon's supported ids and of monthly
            // pay type.
            if (supportPids.contains(vipProduct.productId) && vipProduct.isMonthlyPayType()) {
                return true;
            }
        }
        return false;
    }

    private void onCouponClick(View view, Coupon coupon) {
        // The coupon's own status 2 is tested before the monthly check, so a locked coupon shows
        // only the lock toast.
        if (coupon.status == 2) {
            ToastUtils.showToastText("此代金券由于取消支付暂时锁定，稍等片刻即可使用");
            return;
        }
        if (isMonthlyProductCoupon(coupon)) {
            ToastUtils.showToastResId(R.string.vip_monthly_not_support_coupon);
            return;
        }
        // The whole coupon travels as JSON under "extra_coupon". Marking the activity makes the
        // next onResume recount and reload every tab.
        Router.getInstance().build("/vip").withString("extra_coupon", JsonUtils.toJson(coupon)).navigation();
        activity.markNeedsRefresh();
        new TrackParamsBuilder()
                .putTip("115.23.0.1.5303")
                .putElementName(coupon.name)
                .putElementType("btn")
                .putElementId(coupon.couponBatchNo)
                .track();
    }

    public static CouponFragment newInstance(int ct) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // Read back in handleArguments; the activity passes 1, 4 or 3.
        bundle.putInt("extra_status", ct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle b) {
        super.handleArguments(b);
        this.status = b.getInt("extra_status");
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<Coupon, BindDataViewHolder<Coupon>> adapter) {
        // View-type keys 1, 2 and 3 must match the values loadData sets on each coupon. Key 2 is
        // the expired card, used for status 4.
        adapter.addCreator(1, voiew-> {
                    return createUnuseViewHolder(voiew);
                }, R.layout.adapter_coupon_item_unused);
        adapter.addCreator(2, voiew->{
                    return createOverdueViewHolder(voiew);
                }, R.layout.adapter_coupon_item_overdue);
        adapter.addCreator(3, voiew->{
                    return createUsedViewHolder(voiew);
        }, R.layout.adapter_coupon_item_used);
    }

    @Override
    protected void onRefresh() {
        // Only tracks a click event, and only when a page name exists; it does not reload the
        // list.
        if (!TextUtils.isEmpty(getPageName())) {
            ParamMap params = new TrackParamsBuilder().putTip(getPageName()).getParams();
            params.putString("element_name", "回1屏");
            params.putString("element_type", "btn");
            EventTracker.instance.trackClick(params);
        }
    }

    void reload() {
        // Before the view exists there is no list to fill; onViewCreated loads it then.
        if (adapter != null) {
            loadData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CouponActivity) {
            this.activity = (CouponActivity)activity;
        }
    }

    private CouponUnuseViewHolder createUnuseViewHolder(View view) {
        // The listener receives the clicked view first and the coupon second, in the order
        // onCouponClick takes them.
        return new CouponUnuseViewHolder(view, (item, holder)->{
            onCouponClick(item, holder);
        });
    }

    private static CouponOverdueViewHolder createOverdueViewHolder(View view) {
        return new CouponOverdueViewHolder(view);
    }

    private static CouponusedViewHolder createUsedViewHolder(View view) {
        return new CouponusedViewHolder(view);
    }

    @Override
    protected float getItemRightOffset() {
        return 10;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcview;
    }

    /**
     * Asks for the user's coupons (grouped by status) and shows the group of this tab's status:
     * unused (1), expired (4) or used (3), each with its own card type.
     */
    @Override
    protected void loadData() {
        new ViewModelProvider(this).get(VipViewModel.class).queryCoupon2(new BaseObserver<CouponsBean<CouponType>>(this) {
            @Override
            public void onFailure(Result<CouponsBean<CouponType>> response) {
                // The list keeps whatever it showed before the failure.
                setPageState(PageStateFrameLayout.PageState.Retry);
            }

            @Override
            public void onSuccess(Result<CouponsBean<CouponType>> response) {
                List<Coupon> coupons = CouponActivity.couponsOf(response.getData(), status);
                // Status 1 maps to card 1, status 4 to card 2, and any other status to card 3. For
                // example, a tab built with status 4 draws every coupon with the expired layout.
                int viewType = status == 1 ? 1 : status == 4 ? 2 : 3;
                for (Coupon coupon : coupons) {
                    coupon.setViewType(viewType);
                }
                adapter.setNewData(coupons);
                // A missing or empty group shows the empty state.
                setPageState(coupons.isEmpty() ? PageStateFrameLayout.PageState.Empty : PageStateFrameLayout.PageState.Success);
            }
        });
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Even positions pad on the right and odd ones on the left, each by half the
                // scaled 10. Two neighbouring items therefore share one full gap, and every item
                // gets the full gap below it.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = ScreenAdapter.scaleToDevice(10) / 2;
                } else {
                    outRect.left = ScreenAdapter.scaleToDevice(10) / 2;
                }
                outRect.bottom = ScreenAdapter.scaleToDevice(10);
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle b) {
        super.onViewCreated(view, b);
        // First load of the list; reload does nothing while adapter is still null.
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon;
    }
}
