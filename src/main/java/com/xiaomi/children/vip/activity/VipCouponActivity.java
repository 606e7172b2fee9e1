/*
 * Shows a coupon picker with two tabs, matching coupons and other coupons, each a fragment built
 * from values parsed out of the launching intent. A no-coupon radio button is kept in step with
 * SelectedCouponEvent on LiveEventBus: checking it posts an event saying nothing is selected, and
 * incoming events set its checked state. On finish the button decides the outcome: checked returns
 * an empty coupon code, unchecked posts UpdateSelectedCouponEvent instead.
 */
package com.xiaomi.children.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.view.tablayoutext.FragmentTabLayoutHelper;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.vip.event.SelectedCouponEvent;
import com.xiaomi.children.vip.event.UpdateSelectedCouponEvent;
import com.xiaomi.children.vip.fragment.CouponSelectedFragment;
import com.xiaomi.children.vip.fragment.MatchingCouponFragment;
import com.xiaomi.children.vip.fragment.OtherCouponFragment;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

import params.TrackParamsBuilder;

/**
 * 代金券页面
 */
public class VipCouponActivity extends AppActivity {
    @BindView(R.id.tb_vip_coupon)
    TabLayoutExt mTabLayout;
    @BindView(R.id.vp_vip_coupon)
    ViewPager mViewPager;

    @BindView(R.id.rb_vip_coupon_unused)
    RadioButton mRbUnuseCoupon;

    private FragmentTabLayoutHelper<CouponSelectedFragment> couponTabs;

    private long productId;
    private long orderFee;
    private String couponCode;
    private String products;
    private int pageId;

    private List<String> createTabTitles(){
        List<String> result = new ArrayList<>();
        result.add("当前可用代金券");
        result.add("其他代金券");
        return result;
    }

    private void setupTabs(){
        // Fragments, titles and custom tab views are added in the same order, two of each, so each
        // tab pairs with its page; the fragments read productId, orderFee, couponCode, products
        // and pageId, so parseIntent must have filled them before this runs.
        couponTabs = new FragmentTabLayoutHelper.Builder()
                .setTabLayout(mTabLayout)
                .setViewPager(mViewPager)
                .addFragment(MatchingCouponFragment.newInstance(productId, orderFee, couponCode, products,pageId))
                .addFragment(OtherCouponFragment.newInstance(productId, orderFee, couponCode, products,pageId))
                .setFragmentManager(getSupportFragmentManager())
                .setTitles(createTabTitles())
                .addCustomView(createTabView())
                .addCustomView(createTabView())
                .build();

        styleTabDividers();
        // The observer below sets the same checked value back, and CompoundButton does not report
        // an unchanged state, so no event loop forms.
        mRbUnuseCoupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    LiveEventBus.get(SelectedCouponEvent.class).post(new SelectedCouponEvent(false));
                }
            }
        });
    }

    private void styleTabDividers(){
        // Relies on the tab layout's first child being the LinearLayout that holds the tabs;
        // dividers go only between tabs, inset 30 px.
        LinearLayout topMenu = (LinearLayout) mTabLayout.getChildAt(0);
        topMenu.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        topMenu.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.bg_diviver_1w));
        topMenu.setDividerPadding(30);
    }

    private void trackPageView(){
        TrackParamsBuilder params = new TrackParamsBuilder();
        params.putBelongPage("代金券页面")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Missing extras leave the numbers at 0 and the two strings null.
        productId = intent.getLongExtra("productId",0);
        orderFee = intent.getLongExtra("order_fee", 0);
        couponCode = intent.getStringExtra("coupon_code");
        products = intent.getStringExtra("products");
        pageId = intent.getIntExtra("pageId",0);
    }

    @Override
    public void finish() {
        // With the button checked, the result carries an empty key_coupon; otherwise no result is
        // set and listeners are told to refresh the chosen coupon.
        if (mRbUnuseCoupon.isChecked()) {
            Intent intent = new Intent();
            intent.putExtra("key_coupon", "");
           setResult(RESULT_OK, intent);
        } else {
            LiveEventBus.get(UpdateSelectedCouponEvent.class).post(new UpdateSelectedCouponEvent());
        }
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_coupon);
        setTitle(getString(R.string.vip_coupon));
        ButterKnife.bind(this);

        setupTabs();
        observeSelectedCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not once per creation.
        trackPageView();
    }

    private View createTabView(){
       // Inflated without a parent, so the root layout params of the tab item layout are not
       // applied.
       return LayoutInflater.from(this).inflate(R.layout.view_vip_coupon_tab_item,null);
    }

    private void observeSelectedCoupon(){
        LiveEventBus.get(SelectedCouponEvent.class).observe(this, new Observer<SelectedCouponEvent>() {
            @Override
            public void onChanged(@Nullable SelectedCouponEvent selectedCouponEvent) {
                if (null != selectedCouponEvent) {
                    // A selected coupon unchecks the no-coupon button; an event with isSelected
                    // false checks it.
                    mRbUnuseCoupon.setChecked(!selectedCouponEvent.isSelected());
                }
            }
        });
    }
}
