/*
 * Coupon screen with three tabs: not used, expired, used. A radio group switches a non-swipeable
 * ViewPager2 whose pages come from VipCouponFragmentAdapter. Coupons load after the user info
 * loads and again on every later resume. Each load first shows zero counts with an empty pager,
 * then one network query replaces the counts and the flattened coupon list, or shows the empty
 * state if the request fails or returns a non-zero code or status.
 */
package com.xiaomi.kidspace.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrerex.http.HttpManager;
import com.fenrerex.http.HttpTransformer;
import com.fenrerex.http.Result;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.children.databinding.FragmentVipCouponBinding;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.personal.adapter.VipCouponFragmentAdapter;
import com.xiaomi.talvorix.vip.bean.ResponseVipBase;
import com.xiaomi.talvorix.vip.bean.VipCoupon;

import java.util.ArrayList;
import java.util.List;

import app.observer.BaseObserver;
import transformer.TimeoutTransformer;
import app.vip.VipApi;

import retrofit2.Response;

/**
 * 优惠券fragment
 */

public class VipCouponFragment extends PersonalBaseFragment {
    private FragmentVipCouponBinding binding13;
    private List<String> tabTitles = new ArrayList<>();
    private VipCouponFragmentAdapter adapter;
    /**
     * Numeric string sent to the coupon query; it stays "0" unless the arguments supply
     * "user_type".
     */
    private String userType = "0";
    /**
     * False until the first onResume finishes, so the first resume does not load coupons a second
     * time.
     */
    private boolean hasCreated = false;

    /**
     * 初始化ViewPager及tab
     */
    private void setupViewPager(List<VipCoupon.CouponBean> data, boolean isShowNull) {
        // A new adapter is built on each call, so the pages always reflect the latest list.
        // tabTitles must already hold three entries, which updateTabTitles provides.
        adapter = new VipCouponFragmentAdapter(this, data, isShowNull);
        binding13.viewPager.setAdapter(adapter);
        // Turning off state saving stops ViewPager2 from restoring an old page position over the
        // adapter set here.
        binding13.viewPager.setSaveEnabled(false);
        binding13.viewPager.setCurrentItem(0, false);//滑到首页
        binding13.radioNotUse.setText(tabTitles.get(0));
        binding13.radioExpired.setText(tabTitles.get(1));
        binding13.radioUsed.setText(tabTitles.get(2));
        // Swiping is disabled, so page changes come only from the radio buttons.
        binding13.viewPager.setUserInputEnabled(false);
        binding13.radioGroupTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_not_use:
                        binding13.viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.radio_expired:
                        binding13.viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.radio_used:
                        binding13.viewPager.setCurrentItem(2, false);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 获取优惠券
     */
    private void loadCoupons() {
        // Arguments are read on each load, so the user type always follows the current arguments.
        if (getArguments() != null) {
            userType = getArguments().getString("user_type", "0");
        }
        // The placeholder state shows zero counts and passes isShowNull false, which hides the
        // empty view while the request is in flight.
        updateTabTitles("0", "0", "0");
        setupViewPager(new ArrayList<>(),false);
        // parseInt throws NumberFormatException if user_type is not numeric. The request times out
        // after 15000 ms.
        HttpManager.getInstance().createService(VipApi.class).queryVipCoupon(null, Integer.parseInt(userType), null, null, 0, null)
                .compose(TimeoutTransformer.timeout(15000L))
                .compose(HttpTransformer.create())
                .subscribe(new BaseObserver<Response<ResponseVipBase>>(this) {
                    @Override
                    public void onFailure(Result<Response<ResponseVipBase>> response) {
                        PLog.debug("VipCouponFragment", "queryCoupon: onFailure() response = [" + response.getException() + "]");
                        // Titles keep the zero counts from the placeholder step; only the empty
                        // view is turned on.
                        setupViewPager(new ArrayList<>(),true);
                    }


                    @Override
                    public void onSuccess(Result<Response<ResponseVipBase>> response) {
                        ResponseVipBase data = response.getData().body();
                        if (data != null) {
                            // Getting the context checks that the fragment is still attached,
                            // because getString in updateTabTitles would fail on a detached
                            // fragment.
                            if (data.getCode() == 0
                                    && data.getStatus() == 0
                                    && VipCouponFragment.this.getContext() != null) {
                                List<VipCoupon.CouponBean> beans = new ArrayList<>();
                                // Each VipCoupon group holds its own list, and these are merged
                                // into one list for the adapter.
                                for (VipCoupon couponBean : data.getmData()) {
                                    beans.addAll(couponBean.getData());
                                }
                                updateTabTitles(data.getCount().getUnusedCount(), data.getCount().getExpiredCount(), data.getCount().getUsedCount());
                                setupViewPager(beans,true);
                            } else {
                                setupViewPager(new ArrayList<>(),true);
                            }
                        } else {
                                setupViewPager(new ArrayList<>(), true);
                        }
                    }

                });
    }

    private void updateTabTitles(String unUsedCount, String expiredCount, String usedCount) {
        // Clearing first keeps exactly three titles, in the order unused, expired, used, which
        // matches radio positions 0, 1 and 2.
        tabTitles.clear();
        tabTitles.add(getString(R.string.text_coupons_not_used, unUsedCount));
        tabTitles.add(getString(R.string.text_coupons_expired, expiredCount));
        tabTitles.add(getString(R.string.text_coupons_used, usedCount));
    }

    @NonNull
    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding13 = FragmentVipCouponBinding.inflate(inflater, container, false);
        return binding13.getRoot();
    }

    @Override
    public void setupContent() {
    }

    @Override
    protected void onUserInfoLoaded(@NonNull UserInfo userInfo) {
        super.onUserInfoLoaded(userInfo);
        // The first load happens only once user info is available.
        loadCoupons();
    }

    @Override
    protected @NonNull String getSubtitle() {
        return getString(R.string.login_first);
    }

    @Override
    public void onResume() {
        super.onResume();
        PLog.debug("VipCouponFragment", "onResume(): isCreated=" + hasCreated);
        // The first resume only sets the flag. Later resumes, such as coming back from the product
        // page after using a coupon, reload the counts and the list.
        if (hasCreated) {
            loadCoupons();
        }
        hasCreated = true;

    }
}
