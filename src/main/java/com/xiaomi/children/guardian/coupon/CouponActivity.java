/*
 * Shows the user's coupons in three tabs (unused, expired, used), each a CouponFragment in a
 * pager, and puts a count for each status in the tab titles. The counts come from the launching
 * intent, or from a fresh coupon query when the "used" extra is missing. couponsOf picks one
 * status group out of a query response, and both the counts here and each fragment's list use it.
 * After a coupon tap a fragment calls markNeedsRefresh, so the next onResume recounts and has
 * every fragment reload its list.
 */
package com.xiaomi.children.guardian.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fenrerex.http.Result;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.view.tablayoutext.BaseFragmentPagerAdapter;
import com.xiaomi.businesslib.view.tablayoutext.FragmentTabLayoutHelper;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.kidspace.R;
import app.observer.BaseObserver;
import params.TrackParamsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends AppActivity implements View.OnClickListener {
    private TabLayoutExt tabLayout;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter<CouponFragment> pagerAdapter;
    private FragmentTabLayoutHelper<CouponFragment> tabPager;

    private boolean needsRefresh;

    private int unusedCount;
    private int overdueCount;
    private int usedCount = 0;

    /**
     * Titles must follow the order of the fragments added in initViews (status 1, 4, 3). For
     * example, unusedCount 2 gives "未使用（2）" as the first title.
     */
    private List<String> tabTitles() {
        List<String> list = new ArrayList<>();
        list.add("未使用（" + unusedCount + "）");
        list.add("已过期（" + overdueCount + "）");
        list.add("已使用（" + usedCount + "）");
        return list;
    }

    private void trackPageView() {
        new TrackParamsBuilder()
                .putBelongPage("代金券")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreecardState())
                .trackEvent("page_view");
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra counts as 0.
        unusedCount = intent.getIntExtra("unuse", 0);
        overdueCount = intent.getIntExtra("overdue", 0);
        usedCount = intent.getIntExtra("used", 0);
        // Without "used" the counts are queried instead. refreshData writes them into the titles
        // only if tabPager exists by the time the answer arrives; otherwise initViews reads the
        // fields through tabTitles.
        if (!intent.hasExtra("used")) {
            refreshData();
        }
    }

    public void initViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        // Fragment statuses 1, 4, 3 line up with the three titles, and each tab gets its own
        // inflated custom view.
        tabPager = new FragmentTabLayoutHelper.Builder<CouponFragment>()
                .setTabLayout(tabLayout)
                .setViewPager(viewPager)
                .addFragment(CouponFragment.newInstance(1))
                .addFragment(CouponFragment.newInstance(4))
                .addFragment(CouponFragment.newInstance(3))
                .setFragmentManager(getSupportFragmentManager())

                .addCustomView(createTabView())
                .addCustomView(createTabView())
                .addCustomView(createTabView())
                .setTitles(tabTitles())
                .build();
        pagerAdapter = tabPager.getPagerAdapter();

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitle("代金券");
        initViews();
        setTabListener();
        loadCoupons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only after the recount and the reloads start, so later resumes
        // without a new coupon tap query nothing. The page view is tracked on every resume.
        if (needsRefresh) {
            refreshData();
            for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                pagerAdapter.getFragments().get(i).reload();
            }
            needsRefresh = false;
        }
        trackPageView();
    }

    private View createTabView() {
        return getLayoutInflater().inflate(R.layout.coupon_tab, null);
    }

    /**
     * Counts the user's coupons of each tab again and puts the counts in the tab titles (once the
     * tabs exist; before that, initViews takes them).
     */
    private void refreshData() {
        // On failure the counts and titles keep their previous values.
        new VipViewModel().queryCoupon2(new BaseObserver<CouponsBean<CouponType>>(this) {
            @Override
            public void onFailure(Result<CouponsBean<CouponType>> response) {
            }

            @Override
            public void onSuccess(Result<CouponsBean<CouponType>> response) {
                // Each count is the size of that status's group; a missing group counts 0.
                unusedCount = couponsOf(response.getData(), 1).size();
                overdueCount = couponsOf(response.getData(), 4).size();
                usedCount = couponsOf(response.getData(), 3).size();
                if (tabPager != null) {
                    tabPager.applyTitles(tabTitles());
                }
            }
        });
    }

    /** The coupons of the group with this status; none when there is no such group. */
    public static List<Coupon> couponsOf(CouponsBean<CouponType> bean, int status) {
        // Null response data, null groups and groups with null lists are skipped. Only the first
        // group with a matching status is used. The matching list is copied into a new one, so
        // callers can change the list without touching the response.
        if (bean != null && bean.data != null) {
            for (CouponType group : bean.data) {
                if (group != null && group.status == status && group.data != null) {
                    return new ArrayList<>(group.data);
                }
            }
        }
        return new ArrayList<>();
    }

    public void loadCoupons() {
    }

    @Override
    public void onClick(View v) {

    }

    public void setTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayoutExt.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutExt.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayoutExt.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayoutExt.Tab tab) {

            }
        });
    }

    /**
     *  标记需要重新刷新
     */
     void markNeedsRefresh() {
        needsRefresh = true;
    }
}
