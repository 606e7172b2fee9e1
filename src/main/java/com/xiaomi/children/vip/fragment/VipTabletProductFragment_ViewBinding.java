/*
 * Binds the views of a VipTabletProductFragment in the ButterKnife pattern. The constructor looks
 * up each required view in the source view, casts it and stores it in the fragment's fields. For
 * six clickable views it installs a debouncing listener that forwards to target.onViewClicked, and
 * it keeps each of those views so unbind can detach the listener. unbind clears every field and
 * listener and may run only once per binding.
 */
package com.xiaomi.children.vip.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.businesslib.view.roundwidget.RoundImageView;
import com.xiaomi.children.video.view.LockableNestedScrollView;
import com.xiaomi.children.vip.view.VipAccountView;
import com.xiaomi.kidspace.R;

public class VipTabletProductFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value is how unbind detects a second call.
     */
    private VipTabletProductFragment target;

    /**
     * This field and the five below are held only so unbind can remove their click listeners.
     */
    private View acceptLicenseView;

    private View autoRenewTipView;

    private View buyRecordView;

    private View redeemCodeView;

    private View operateImageView;

    private View accountInfoView;

    @UiThread
    public VipTabletProductFragment_ViewBinding(final VipTabletProductFragment target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.vip_tb_title, "field 'mTitleBar'", TitleBar.class);
        target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.vip_rv_products, "field 'mRvProducts'", RecyclerView.class);
        target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.vip_tv_real_price, "field 'mTvRealPrice'", TextView.class);
        target.mTvUseCoupon = Utils.findRequiredViewAsType(source, R.id.vip_tv_coupon_state, "field 'mTvUseCoupon'", TextView.class);
        View view;
        // Clickable views are fetched as plain Views first, because the same instance is cast into
        // the field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.vip_tv_auto_renew_tip, "field 'mVipTvAutoRenewTip' and method 'onViewClicked'");
        target.mVipTvAutoRenewTip = Utils.castView(view, R.id.vip_tv_auto_renew_tip, "field 'mVipTvAutoRenewTip'", TextView.class);
        autoRenewTipView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same handler, which gets the clicked view as the only
                // thing that tells the sources apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_tv_accept_license, "field 'mVipTvAcceptLicense' and method 'onViewClicked'");
        target.mVipTvAcceptLicense = Utils.castView(view, R.id.vip_tv_accept_license, "field 'mVipTvAcceptLicense'", TextView.class);
        acceptLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one call and need no unbind
        // bookkeeping.
        target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'mTvVipTitle'", TextView.class);
        target.mRvPayTypeSupport = Utils.findRequiredViewAsType(source, R.id.rv_pay_type_support, "field 'mRvPayTypeSupport'", RecyclerView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.operate_image, "field 'mOperateImage' and method 'onViewClicked'");
        target.mOperateImage = Utils.castView(view, R.id.operate_image, "field 'mOperateImage'", ImageView.class);
        operateImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOauthImage = Utils.findRequiredViewAsType(source, R.id.vip_oauth_image, "field 'mOauthImage'", ImageView.class);
        target.mOauthImageContainer = Utils.findRequiredViewAsType(source, R.id.vip_oauth_image_container, "field 'mOauthImageContainer'", FrameLayout.class);
        target.mOauthIntroductionImage = Utils.findRequiredViewAsType(source, R.id.vip_oauth_intro_image, "field 'mOauthIntroductionImage'", ImageView.class);
        target.mOauthIntroductionImageContainer = Utils.findRequiredViewAsType(source, R.id.vip_oauth_intro_image_container, "field 'mOauthIntroductionImageContainer'", FrameLayout.class);
        target.mQrCodeObscure = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_obscure, "field 'mQrCodeObscure'", ImageView.class);
        target.mVipAgreementProtocol = Utils.findRequiredViewAsType(source, R.id.agree_vip_protocol, "field 'mVipAgreementProtocol'", ImageView.class);
        // The id vip_buy_record is bound to the field mBugRecord.
        view = Utils.findRequiredView(source, R.id.vip_buy_record, "field 'mBugRecord' and method 'onViewClicked'");
        target.mBugRecord = Utils.castView(view, R.id.vip_buy_record, "field 'mBugRecord'", TextView.class);
        buyRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_redeem_code, "field 'mRedeemCode' and method 'onViewClicked'");
        target.mRedeemCode = Utils.castView(view, R.id.vip_redeem_code, "field 'mRedeemCode'", TextView.class);
        redeemCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_info, "field 'mVipAccountView' and method 'onViewClicked'");
        target.mVipAccountView = Utils.castView(view, R.id.account_info, "field 'mVipAccountView'", VipAccountView.class);
        accountInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRightQrCL = Utils.findRequiredViewAsType(source, R.id.ic_qr_container, "field 'mRightQrCL'", FrameLayout.class);
        target.mFlWebViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_webview_container, "field 'mFlWebViewContainer'", FrameLayout.class);
        target.mRWebViewContainerParent = Utils.findRequiredViewAsType(source, R.id.rl_webview_container_parent, "field 'mRWebViewContainerParent'", RelativeLayout.class);
        // Kept as a plain View; no cast is applied.
        target.viewTitleMask = Utils.findRequiredView(source, R.id.view_title_mask, "field 'viewTitleMask'");
        target.lockableNestedScrollView = Utils.findRequiredViewAsType(source, R.id.vip_left_scroll_view, "field 'lockableNestedScrollView'", LockableNestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and cleared before anything else, so a repeated call reaches the
        // exception instead of touching the nulled fields.
        VipTabletProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields stops it from keeping its old views reachable after the
        // binding is released.
        target.mTitleBar = null;
        target.mRvProducts = null;
        target.mTvRealPrice = null;
        target.mTvUseCoupon = null;
        target.mVipTvAutoRenewTip = null;
        target.mVipTvAcceptLicense = null;
        target.mTvVipTitle = null;
        target.mRvPayTypeSupport = null;
        target.mIvQrCode = null;
        target.mOperateImage = null;
        target.mOauthImage = null;
        target.mOauthImageContainer = null;
        target.mOauthIntroductionImage = null;
        target.mOauthIntroductionImageContainer = null;
        target.mQrCodeObscure = null;
        target.mVipAgreementProtocol = null;
        target.mBugRecord = null;
        target.mRedeemCode = null;
        target.mVipAccountView = null;
        target.mRightQrCL = null;
        target.mFlWebViewContainer = null;
        target.mRWebViewContainerParent = null;
        target.viewTitleMask = null;
        target.lockableNestedScrollView = null;

        // Removing each listener drops the anonymous listeners that hold target, then the kept
        // view reference is cleared as well.
        autoRenewTipView.setOnClickListener(null);
        autoRenewTipView = null;
        acceptLicenseView.setOnClickListener(null);
        acceptLicenseView = null;
        operateImageView.setOnClickListener(null);
        operateImageView = null;
        buyRecordView.setOnClickListener(null);
        buyRecordView = null;
        redeemCodeView.setOnClickListener(null);
        redeemCodeView = null;
        accountInfoView.setOnClickListener(null);
        accountInfoView = null;
    }
}
