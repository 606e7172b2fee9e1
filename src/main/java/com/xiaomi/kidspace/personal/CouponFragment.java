/*
 * Shows one list of VIP coupons in a vertical RecyclerView. The coupon list and an empty-state
 * flag come in through fragment arguments set by newInstance. Tapping a coupon with status 1 opens
 * VipProductActivity. That activity's product code comes from parsing the coupon's link address,
 * or a fixed code when the coupon has no link.
 */
package com.xiaomi.kidspace.personal;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.utils.JumpActivityUtils;
import com.xiaomi.children.databinding.FragmentCouponBinding;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.kidspace.personal.adapter.CouponFragmentAdapter;
import com.xiaomi.talvorix.stat.TalvoRixStatUtilsKt;
import com.xiaomi.talvorix.vip.bean.VipCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券fragment
 */
public class CouponFragment extends Fragment {

    private FragmentCouponBinding binding;
    /**
     * Only coupons whose status equals 1 navigate; taps on a null coupon or any other status are
     * ignored.
     */
    public CouponFragmentAdapter.OnItemClickListener2 couponClickListener = new CouponFragmentAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(VipCoupon.CouponBean data) {
            if (data != null && 1 == data.getStatus()) {
                jumpToProduct(data);
            }
        }
    };

    /**
     * 跳转至产品页
     */
    private void jumpToProduct(VipCoupon.CouponBean data) {
        try {
            // The supported product ids are passed on unchanged and may be null if the coupon has
            // none.
            String productId = data == null ? "" : data.getSupportPids();

            if (data != null && data.getLinkAddress() != null) {
                // Example: a link "a=b=X;Y" splits into ["a","b","X;Y"], then the third part
                // splits into ["X","Y"], so productCode becomes "X". Links with fewer than two "="
                // open nothing.
                String[] addressItems = data.getLinkAddress().split("=");
                if (addressItems.length >= 3) {
                    String[] productItems = addressItems[2].split(";");
                    if (productItems.length >= 1
                            && !"com.gitv.xiaomiertong.vip".equals(productItems[0])) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productCode", productItems[0]);
                        bundle.putString("productId", productId);
                        bundle.putString("from_source", "个人中心/优惠券");
                        bundle.putSerializable("content_key", TalvoRixStatUtilsKt.getFragmentContentKey(this));
                        JumpActivityUtils.INSTANCE.startActivityWithBundle(CommonApplication.getAppContext(), VipProductActivity.class, bundle);
                    }
                }
            } else {
                // Reached only when the coupon or its link address is null, and then falls back to
                // a fixed product code.
                Bundle bundle = new Bundle();
                bundle.putString("productCode", "com.gitv.xuexichengzhang.vip");
                bundle.putString("productId", productId);
                bundle.putString("from_source", "个人中心/优惠券");
                bundle.putSerializable("content_key", TalvoRixStatUtilsKt.getFragmentContentKey(this));
                JumpActivityUtils.INSTANCE.startActivityWithBundle(CommonApplication.getAppContext(), VipProductActivity.class, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CouponFragment newInstance(List<VipCoupon.CouponBean> data, boolean isShowNull){
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // The raw cast requires the caller's list to actually be an ArrayList; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList("key_coupon",(ArrayList) data);
        bundle.putBoolean("is_show_null",isShowNull);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }
    //判断是否显示优惠券null
    private void updateEmptyView(ArrayList<VipCoupon.CouponBean> coupon,boolean isShowNull) {
        // The empty text and title show only when the list is null or empty and the caller asked
        // for them; a loading placeholder passes false to keep them hidden.
        if ((coupon == null || coupon.size() == 0) && isShowNull) {
            binding.tvNotExist.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.VISIBLE);
        }else{
            binding.tvNotExist.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCouponBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The typed getter exists from Android 13 (API 33) only; older systems use the untyped one.
        ArrayList<VipCoupon.CouponBean> data = Build.VERSION.SDK_INT >= 33
                ? getArguments().getParcelableArrayList("key_coupon",VipCoupon.CouponBean.class)
                : getArguments().getParcelableArrayList("key_coupon");
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the listener field, so taps go through the status check above.
        CouponFragmentAdapter trialCoinSpendAdapter = new CouponFragmentAdapter(data,couponClickListener);
        // When the flag is missing, it defaults to true and shows the empty state.
        updateEmptyView(data,getArguments().getBoolean("is_show_null",true));
        binding.rcview.setAdapter(trialCoinSpendAdapter);
        binding.rcview.setLayoutManager(linearLayout);
    }
}
