/*
 * Feeds a three-page ViewPager2 with coupon lists. Whenever a page fragment is created, the full
 * list is split again by status, and page 0, 1 or 2 gets a CouponFragment built from the unused,
 * expired or used list together with the showNull flag.
 */
package com.xiaomi.kidspace.personal.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.xiaomi.kidspace.personal.CouponFragment;
import com.xiaomi.talvorix.vip.bean.VipCoupon;

import java.util.ArrayList;
import java.util.List;

public class VipCouponFragmentAdapter extends FragmentStateAdapter {

    private List<VipCoupon.CouponBean> coupons;
    private boolean showNull;
    private List<VipCoupon.CouponBean> unusedCoupons = new ArrayList<>();
    private List<VipCoupon.CouponBean> usedCoupons = new ArrayList<>();
    private List<VipCoupon.CouponBean> expiredCoupons = new ArrayList<>();

    public VipCouponFragmentAdapter(@NonNull Fragment fragment, List<VipCoupon.CouponBean> coupons, boolean showNull) {
        super(fragment);
        this.coupons = coupons;
        this.showNull = showNull;
    }

    /**
     * The three lists are cleared before refilling, so repeated calls never duplicate entries.
     * Coupons with any status other than 1, 3 or 4 end up in no list. The lists are fields, so
     * every page is built from the same list objects.
     */
    public void classifyCoupons() {
        unusedCoupons.clear();
        expiredCoupons.clear();
        usedCoupons.clear();
        // status 1: unused, 4: expired, 3: used
        for (VipCoupon.CouponBean couponBean: coupons) {
            if (couponBean.getStatus() == 1) {
                unusedCoupons.add(couponBean);
            } else if (couponBean.getStatus() == 4) {
                expiredCoupons.add(couponBean);
            } else if (couponBean.getStatus() == 3) {
                usedCoupons.add(couponBean);
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The split runs again on each call, so a page created later reflects the current contents
        // of coupons.
        classifyCoupons();
        if (position == 0) {
            return CouponFragment.newInstance(unusedCoupons, showNull);
        } else if (position == 1) {
            return CouponFragment.newInstance(expiredCoupons, showNull);
        } else  {
            return CouponFragment.newInstance(usedCoupons, showNull);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
