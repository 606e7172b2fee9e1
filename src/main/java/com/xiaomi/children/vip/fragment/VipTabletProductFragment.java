/*
 * Drives a tablet membership purchase screen: it fetches the product list, picks a selected
 * product and the best matching coupon, creates an order and renders its QR code, then watches for
 * the scan result. Loading starts in onViewReady through requestProducts, whose result feeds
 * bindProducts and checkVipStatus; bindProducts calls loadCoupons, whose success feeds
 * handleCoupons and then requestPayQrCode, which creates the order. A signed-in user gets a pay QR
 * code at once, while a signed-out user first gets a login QR code whose success syncs the account
 * and then switches to the pay code. selectedProduct, selectedCoupon and vipData are shared fields
 * read by most of these steps, so each async callback sees the selection current when it runs. A
 * confirmed purchase re-queries products without rebinding the list, so only the membership status
 * line refreshes.
 */
package com.xiaomi.children.vip.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.pay.bean.LoginQrCode;
import com.mi.pay.bean.MiAccountInfo;
import com.mi.pay.bean.TabletOrderResult;
import com.mi.pay.bean.VIPProduct;
import com.mi.pay.bean.response.PayResultQrCode;
import com.mi.pay.bean.response.VipData;
import com.mi.pay.viewmodel.QrCodeViewModel;
import com.fenrerex.http.Result;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.miui.lib_common.AppResources;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.ImageLoader;
import com.miui.lib_common.setting.LocalSettingManager;
import com.miui.lib_common.setting.RemoteSettingManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.app.debug.DebugManager;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponStatus;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.ExposeTracker;
import com.xiaomi.businesslib.utils.JumpActivityUtils;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.roundwidget.RoundImageView;
import com.xiaomi.children.video.view.LockableNestedScrollView;
import com.xiaomi.children.vip.event.JoinMemberShipEvent;
import com.xiaomi.children.vip.view.VipAccountView;
import com.xiaomi.children.vip.viewholder.VipPayTypeViewHolder;
import com.xiaomi.children.vip.viewholder.VipProductViewTabletHolder;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.children.vip.widget.PayResultDialog;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.AccountInfoHelper;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.AccountInfoWrapper;
import com.xiaomi.feature.account.proxy.DefaultSsoSignProxy;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;
import com.xiaomi.kidspace.personal.RedeemCodeActivity;
import com.xiaomi.kidspace.personal.WebViewFragment;
import com.xiaomi.talvorix.stat.TalvoRixStatUtilsKt;
import com.xiaomi.talvorix.stat.event.CompletePay;
import com.xiaomi.talvorix.stat.event.EnterBuy;
import com.xiaomi.talvorix.stat.event.general.ProductKey;
import com.xiaomi.library.utils.ScreenAdapter;
import com.xiaomi.library.utils.TextHighlighter;

import app.core.CollectionUtils;
import json.JsonUtils;
import app.observer.BaseObserver;
import app.vip.VipState;
import params.TrackParamsBuilder;
import qrcode.QrCodeGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import miuix.appcompat.app.AppCompatActivity;

public class VipTabletProductFragment extends BaseStateFragment{
    private static final String TAG = VipTabletProductFragment.class.getSimpleName();
    /**
     * Shows the pay methods of the selected product; updatePayTypes replaces its data each time
     * the selection changes.
     */
    private MultiItemQuickAdapter<VIPProduct.PayTypeSupport, VipPayTypeViewHolder> payTypeAdapter;
    /**
     * productCode and bizChannel are read from the launching intent in parseIntent and passed
     * unchanged to the product query; bizChannel is also sent when the order is created.
     */
    private String productCode;
    private String bizChannel;
    /**
     * The isSelected flags on its items are cleared and one is set whenever the selection changes,
     * followed by a data-set refresh.
     */
    private MultiItemQuickAdapter<VIPProduct, VipProductViewTabletHolder> productAdapter;
    /**
     * Replaced on every bindProducts call; the previous tracker is reset first so only one tracker
     * reports exposures for the current list.
     */
    private ExposeTracker exposeTracker;
    //----------------fields-----------------
    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.vip_account) VipAccountView mVipAccountView;
    @BindView(R.id.operate_image) ImageView mOperateImage;
    @BindView(R.id.oauth_introduction_image) ImageView mOauthIntroductionImage;
    @BindView(R.id.oauth_introduction_image_container) FrameLayout mOauthIntroductionImageContainer;
    @BindView(R.id.oauth_image) ImageView mOauthImage;
    @BindView(R.id.oauth_image_container) FrameLayout mOauthImageContainer;
    @BindView(R.id.viewTitleMask) View viewTitleMask;
    @BindView(R.id.locksv) LockableNestedScrollView lockableNestedScrollView;

    //----------------tablet fields-----------------
    @BindView(R.id.right_qr_cl) FrameLayout mRightQrCL;
    /**
     * Overlay shown in place of the QR code until the agreement is accepted; see
     * setVipAgreementProtocolVisibility.
     */
    @BindView(R.id.qr_code_obscure) ImageView mQrCodeObscure;
    @BindView(R.id.vip_tv_use_coupon) TextView mTvUseCoupon;
    @BindView(R.id.vip_tv_title) TextView mTvVipTitle;
    @BindView(R.id.iv_qr_code) RoundImageView mIvQrCode;
    @BindView(R.id.vip_tv_real_price) TextView mTvRealPrice;
    @BindView(R.id.rv_tablet_vip_product) RecyclerView mRvProducts;
    @BindView(R.id.fl_webview_container) FrameLayout mFlWebViewContainer;
    @BindView(R.id.rl_webview_container_parent) RelativeLayout mRWebViewContainerParent;
    @BindView(R.id.vip_agreement_protocol) ImageView mVipAgreementProtocol;
    @BindView(R.id.vip_tv_accept_license) TextView mVipTvAcceptLicense;
    @BindView(R.id.vip_tv_bug_record)TextView mBugRecord;
    @BindView(R.id.vip_redeem_code)TextView mRedeemCode;
    @BindView(R.id.rv_tablet_pay_type_support) RecyclerView mRvPayTypeSupport;


    @BindView(R.id.vip_tv_auto_renew_tip) TextView mVipTvAutoRenewTip;
    /**
     * Adapter index last scrolled to or tapped; on the login path bindProducts skips scrolling
     * when the kept index already equals it.
     */
    private int selectedPosition = 0;

    Unbinder unbinder;
    QrCodeViewModel qrCodeViewModel;
    private VipViewModel vipViewModel;
    private VipData vipData;
    private VIPProduct selectedProduct;
    private Coupon selectedCoupon;
    private boolean shouldLoadCoupons = true;
    /**
     * Product the caller asked to preselect; 0 means none, including when the extra is missing or
     * is not a valid long.
     */
    private long intentProductId;
    /**
     * Set once the pay QR code reports a successful buy or sign-up; exposed through isBuySuccess
     * and not reset in this class.
     */
    private boolean buySuccess = false;
    /**
     * Last due-time text written to the account view; checkVipStatus rewrites the view, and may
     * track a purchase, only when a newly formatted text differs from it.
     */
    private String vipDueTime = "";
    private String fromSource;
    /**
     * Time of the last web panel toggle request, used to ignore requests that come within 300 ms
     * of the previous one.
     */
    private long lastToggleTime;
    /**
     * 3600 × 24 × 1000 = 86,400,000 milliseconds, which fits in an int; formatMemberTime divides
     * elapsed milliseconds by it to count whole days.
     */
    private static final int oneDayMillis = 3600*24*1000;
    private CustomAlertDialog noticeDialog;
    private CustomAlertDialog accountDialog;
    private boolean vipAgreementClicked;
    /**
     * Reset each time a new QR code is drawn, so trackQrCodeScan reports at most one enter-buy
     * event per code.
     */
    private boolean qrCodeScanned;
    private PayResultDialog payResultDialog;

    /**
     * Receives the order created by requestPayQrCode; only success continues to the QR step, while
     * a failure is only logged and leaves the previous QR image in place.
     */
    private void handleShortKeyResult(Resource<TabletOrderResult> resource) {
        if (resource.isSuccess()) {
            TabletOrderResult orderResult = resource.data;
            handleTabletOrder(orderResult);
        } else {
            PLog.debug(TAG, "createShortKey: failed");
        }
    }

    /**
     * Draws the login QR code on success and logs an error; any result that is neither success nor
     * error is ignored.
     */
    private void handleLoginQrCodeResult(String shorKey, Resource<LoginQrCode> resource) {
        if (resource.isSuccess()) {
            LoginQrCode loginQrCode = resource.data;
            showLoginQrCode(loginQrCode, shorKey);
        } else if (resource.isError()) {
            PLog.debug(TAG, "getLoginQrCode:  error");
        }
    }

    /**
     * A status of 0 is treated as a completed sign-in: the account view refreshes and products are
     * re-queried with refreshList and fromLoginSuccess set, so bindProducts keeps the product that
     * was selected before the login.
     */
    private void handleSignInEvent(AccountEvent.SignIn signIn) {
        if (signIn == null) return;
        if (signIn.getStatus() == 0) {
            checkAndUpdateMemberInfo();
            requestProducts(false, true,true);
        }
    }

    /**
     * Queries the user's coupons, keeps the unused ones and passes them to handleCoupons, which
     * picks the best coupon for selectedProduct. With needRefresh set a new order and QR code are
     * requested afterwards, so the code carries the chosen coupon. A failure or an empty payload
     * clears the coupon and moves the page to the retry state.
     */
    private void loadCoupons(final boolean needRefresh) {
        PLog.debug(TAG, "loadCoupons needRefresh = "+ needRefresh);
        vipViewModel.queryCoupon2(new BaseObserver<CouponsBean<CouponType>>(this) {
            @Override
            public void onFailure(Result<CouponsBean<CouponType>> response) {
                PLog.debug(TAG, "onFailure: ");
                handleCoupons(null);
                showRetryState();
            }

            @Override
            public void onSuccess(Result<CouponsBean<CouponType>> response) {
                PLog.debug(TAG, "onSuccess: ");
                if (response.getData() != null) {
                    CouponsBean<CouponType> couponsObj = response.getData();
                    List<Coupon> coupons = CouponsBean.getUnusedCoupons(couponsObj);
                    handleCoupons(coupons);
                    // Coupons are applied before the order is created, since requestPayQrCode
                    // reads selectedCoupon for the coupon code it sends.
                    if (needRefresh) {
                        requestPayQrCode();
                    }
                } else {
                    handleCoupons(null);
                    showRetryState();
                }
            }
        });
    }

    /**
     * Loads url into view with the shared placeholder drawable; a null view or an empty url leaves
     * the view untouched.
     */
    @SuppressLint("CheckResult")
    private void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.loadDrawableImage(CommonApplication.getAppContext(), url,
                AppCompatResources.getDrawable(CommonApplication.getAppContext(), R.drawable.bg_image_place_holder), view);
    }

    /**
     * Records position and brings that item to the start of the list; -1 is ignored.
     * scrollToPosition alone only scrolls enough to make the item visible, so
     * scrollToPositionWithOffset with offset 0 aligns it to the leading edge.
     */
    private void scrollToProduct(int position) {
        if (position != -1 && mRvProducts != null) {
            selectedPosition = position;
            mRvProducts.scrollToPosition(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager)mRvProducts.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Chooses the QR path from the sign-in state at the moment the order returns: signed-in users
     * get the pay code for shortKey directly, others first get a login code built from the order's
     * callback.
     */
    private void handleTabletOrder(TabletOrderResult orderResult) {
        if (orderResult == null) return;
        if (AccountUtils.INSTANCE.isSignedIn()) {
            monitorPayQrCodeResult(orderResult.shortKey);
        } else {
            requestLoginPayQrCode(orderResult.callback, orderResult.shortKey);
        }
    }

    /**
     * Draws the login QR code, then watches the login result for loginQrCode.lp; once an account
     * arrives it is synced locally and the same shortKey is used to switch the image to the pay
     * code.
     */
    private void showLoginQrCode(LoginQrCode loginQrCode, String shortKey) {
        updatePayQrCodeView(loginQrCode);
        qrCodeViewModel.monitorLoginQrCodeResult(loginQrCode.lp).observe(this,
                new Observer<Resource<MiAccountInfo>>() {
                    @Override
                    public void onChanged(@Nullable Resource<MiAccountInfo> miAccountInfoResource) {
                        if (miAccountInfoResource != null && miAccountInfoResource.isSuccess()) {
                            syncAccountInfo(miAccountInfoResource.data);
                            monitorPayQrCodeResult(shortKey);
                        }
                    }
                });
    }

    /**
     * Draws the pay QR code for shorKey and observes its payment state, passing 1 for monthly
     * products and 0 otherwise. A successful buy or sign-up broadcasts a JoinMemberShipEvent,
     * marks buySuccess and re-queries products with all flags false, which checkVipStatus treats
     * as the post-purchase refresh. Any other successful response counts as a scan through
     * trackQrCodeScan.
     */
    private void monitorPayQrCodeResult(String shorKey) {
        if (selectedProduct == null) return;
        PLog.info(TAG, "monitorPayQrCodeResult shortKey = " + shorKey);
        //update ui here
        updatePayQrCodeView(shorKey);
        //monitor result
        int purchaseType = selectedProduct.isMonthlyPayType() ? 1 : 0;
        qrCodeViewModel.monitorPayQrCodeResult("release", shorKey,purchaseType)
                .observe(this, new Observer<Resource<PayResultQrCode.DataBean>>() {
                    @Override
                    public void onChanged(@Nullable Resource<PayResultQrCode.DataBean> payResultQrCodeResource) {
                        PLog.info(TAG, "monitorPayQrCodeResult wait " + payResultQrCodeResource.toString());
                        if (payResultQrCodeResource.isSuccess()) {
                            //scan code success
                            PayResultQrCode.DataBean bean = payResultQrCodeResource.data;
                            PLog.info(TAG, "monitorPayQrCodeResult scan success");
                            // A success without payload is skipped; the observer stays attached
                            // and handles later updates.
                            if (bean == null) return;
                            boolean isSignUpSuccess = bean.signSuccess();
                            boolean isBuySuccess = bean.buySuccess();
                            PLog.info(TAG, "signSuccess = " + isSignUpSuccess + " buySuccess = " + isBuySuccess);
                            if (isSignUpSuccess || isBuySuccess) {
                                LiveEventBus.get(JoinMemberShipEvent.class).post(new JoinMemberShipEvent(true));
                                buySuccess = true;
                                // refreshList false keeps the current list and selection, so only
                                // vipData and the membership line update.
                                requestProducts(false,false, false);
                            } else {
                                trackQrCodeScan();
                            }
                        }
                    }
                });
    }

    /**
     * Acts only when the page has price activities. With a coupon batch number it claims the
     * coupon, then reloads coupons with a QR refresh and hides the operate image; without one it
     * opens the activity's intent URL instead. Both claim outcomes show a toast.
     */
    private void receiveCoupon() {
        //如果不显示不处理
        if (vipData == null || CollectionUtils.isEmpty(vipData.pricePageActivities))
            return;
        if (!TextUtils.isEmpty(vipData.getCouponBatch())) {
            // 如果优惠券批次号有，那么就点击领取优惠券
            PLog.debug(TAG, "receiveCoupon: prepare receive coupon");
            vipViewModel.receiveCoupon2(vipData.pageId, 439, vipData.getCouponBatch(), new BaseObserver<ResponseBase<CouponStatus>>(this) {
                @Override
                public void onSuccess(Result<ResponseBase<CouponStatus>> response) {
                    loadCoupons(true);
                    // 成功之后，取消按钮图片显示
                    ToastUtils.showToastText(AppResources.INSTANCE.getStringById(R.string.vip_coupon_has_grant));
                    if (mOperateImage != null) {
                        mOperateImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Result<ResponseBase<CouponStatus>> response) {
                    ToastUtils.showToastText(AppResources.INSTANCE.getStringById(R.string.vip_coupon_has_grant_error));
                }
            });
        } else if (!TextUtils.isEmpty(vipData.getCouponIntentUrl())) {
            PLog.debug(TAG, "receiveCoupon: prepare jump operate intent");
            //  如果没有 那就点击跳转链接
            JumpActivityUtils.INSTANCE.startActivityByUri(CommonApplication.getAppContext(), vipData.getCouponIntentUrl());
        }
    }

    /**
     * Called from onDestroy so no dialog outlives the fragment; the pay result dialog's listener
     * is cleared before its reference is dropped.
     */
    private void dismissDialogs() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (accountDialog != null) {
            accountDialog.dismiss();
            accountDialog = null;
        }
        if (payResultDialog != null) {
            payResultDialog.dismiss();
            payResultDialog.setListener(null);
            payResultDialog = null;
        }
    }

    /**
     * Queries products for productCode and bizChannel. The flags identify the caller: (true, true,
     * false) is the first load and retry, (false, true, true) follows a sign-in, and (false,
     * false, false) follows a purchase. A response without products always shows the retry state,
     * while a request failure does so only when isShowLoading is set, so background refreshes fail
     * without changing the page.
     */
    private void requestProducts(final boolean isShowLoading, final boolean refreshList, final boolean fromLoginSuccess) {
        PLog.info(TAG, "requestProducts: isShowLoading=" + isShowLoading + ", refreshList="
                + refreshList + ", fromLoginSuccess=" + fromLoginSuccess);
        vipViewModel.obtainProductInfo2(productCode, bizChannel, new BaseObserver<VipData>(this) {
            @Override
            public void onSuccess(Result<VipData> response) {
                if (response.hasData() && response.getData() != null && !CollectionUtils.isEmpty(response.getData().data)) {
                    // vipData is replaced before checkVipStatus runs, because that method reads
                    // its vipStatus.
                    showSuccessState();
                    vipData = response.getData();
                    if (refreshList) {
                        bindProducts(response.getData(), fromLoginSuccess);
                    }
                    boolean isFromBuySuccess = !isShowLoading && !refreshList && !fromLoginSuccess; // all flags false only when refreshing after a purchase
                    checkVipStatus(isFromBuySuccess);
                } else {
                    showRetryState();
                }
            }

            @Override
            public void onFailure(Result<VipData> response) {
                if (isShowLoading) {
                    showRetryState();
                }
            }
        });
    }

    /**
     * true gates the purchase: the QR code becomes INVISIBLE, keeping its space, the overlay,
     * accept button, license text and renewal tip appear and pay methods are hidden. false
     * reverses this and reloads coupons with a QR refresh, so a current code appears once the user
     * accepts.
     */
    private void setVipAgreementProtocolVisibility(boolean visibility) {
        PLog.debug(TAG, "setVipAgreementProtocolVisibility: visible = " + visibility);
        mRvPayTypeSupport.setVisibility(visibility?View.GONE:View.VISIBLE);
        mIvQrCode.setVisibility(visibility?View.INVISIBLE:View.VISIBLE);
        mQrCodeObscure.setVisibility(visibility?View.VISIBLE:View.GONE);
        mVipAgreementProtocol.setVisibility(visibility?View.VISIBLE:View.GONE);
        mVipTvAcceptLicense.setVisibility(visibility?View.VISIBLE:View.GONE);
        mVipTvAutoRenewTip.setVisibility(visibility?View.VISIBLE:View.GONE);
        if (!visibility) {
            loadCoupons(true);
        }
    }

    /**
     * Asks the user to sign in; confirm starts sign-in only if still signed out, and completion
     * arrives later through the AccountEvent.SignIn observer.
     */
    private void showLoginDialog(Context context) {
        new TalvoRixCustomAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.login_title))
                .setCancelText(context.getString(R.string.login_talvorix_cancel))
                .setConfirmText(context.getString(R.string.login_talvorix_confirm))
                .setMessage(context.getString(R.string.login_vip_msg))
                .setIconRes(R.drawable.ic_player_login)
                .setCancelable(true)
                .setCallback(new TalvoRixCustomAlertDialog.Callback() {
                    @Override
                    public void confirm() {
                        AccountUtils accountUtils = AccountUtils.INSTANCE;
                        if (!accountUtils.isSignedIn()) {
                            accountUtils.startSignIn();
                        }
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build().show();
    }

    /**
     * Shows the first price page's coupon image; with no first price page the image visibility is
     * left as it was.
     */
    private void showOperateImage(VipData tempVipData) {
        if (tempVipData.getFirstPricePage() != null) {
            loadImage(mOperateImage, tempVipData.getFirstPricePage().coupon_image);
            setOperateImageVisible(true);
        }
    }

    /**
     * The tip is hidden for non-monthly products. For monthly products, or with nothing selected,
     * it is shown only while the agreement is not yet accepted; after acceptance its visibility is
     * left alone, and setVipAgreementProtocolVisibility(false) has already set it to GONE.
     */
    private void showOrHideAutoRenew() {
        PLog.debug(TAG, "showOrHideAutoRenew: mVipAgreementProtocolClicked = " + vipAgreementClicked);
        if (mVipTvAutoRenewTip == null) {
            PLog.debug(TAG, "showOrHideAutoRenew: mVipTvAutoRenewTip = null");
            return;
        }
        if (selectedProduct != null && !selectedProduct.isMonthlyPayType()) {
            mVipTvAutoRenewTip.setVisibility(View.GONE);
        } else {
            if (!vipAgreementClicked) {
                mVipTvAutoRenewTip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setOperateImageVisible(boolean visible) {
        if (mOperateImage != null) {
            mOperateImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reveals the right-hand QR panel; checkVipStatus calls it for every successful product
     * response, signed in or not.
     */
    private void showRightQrCode() {
        if (mRightQrCL !=null) {
            mRightQrCL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the agreement panel along translationX over 300 ms. Opening makes the parent visible
     * before animating from the detail_size_px984 width to 0; closing animates back and hides the
     * parent only when the animation ends, so the slide stays visible. The direction is taken from
     * the parent's visibility before the toggle.
     */
    private void toggleWebViewContainer() {
        long currentTime = System.currentTimeMillis();
        // A dropped request also moves lastToggleTime forward, so fast taps keep being ignored:
        // with the last toggle long past, taps at 0, 200 and 450 ms toggle only at 0, because 200
        // − 0 and 450 − 200 are both within 300.
        if (currentTime - lastToggleTime <= 300) {
            lastToggleTime = currentTime;
            return;
        }
        final boolean isReverse = mRWebViewContainerParent.getVisibility() == View.VISIBLE;
        if(!isReverse){
            mRWebViewContainerParent.setVisibility(View.VISIBLE);
        }
        if (mFlWebViewContainer.getAnimation() != null) {
            mFlWebViewContainer.getAnimation().cancel();
        }
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(mFlWebViewContainer, "translationX",
                new float[]{isReverse?0: (float) getResources().getDimensionPixelSize(R.dimen.detail_size_px984),
                        isReverse?(float) getResources().getDimensionPixelSize(R.dimen.detail_size_px984): 0});
        translationAnim.setDuration(300);
        translationAnim.start();
        translationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (isReverse) {
                    mRWebViewContainerParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });

        lastToggleTime = currentTime;
    }

    /**
     * Shows the fragment tagged with title if it is still attached, otherwise replaces the
     * container content with a new WebViewFragment for url, then slides the panel in. The title
     * doubles as the fragment tag, so reopening the same page finds the existing fragment.
     */
    private void showWebViewFragment(String title, String url) {
        Fragment fragment = getParentFragmentManager().findFragmentByTag(title);
        if (fragment != null) {
            getParentFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.fl_webview_container, WebViewFragment.newInstance(url, title), title)
                    .commit();
        }
        toggleWebViewContainer();
    }

    /**
     * Reports a completed payment with the source from the intent and the selected product id;
     * reporting errors are caught and logged so they do not reach the purchase flow.
     */
    private void trackBuySuccess() {
        PLog.debug(TAG, "trackBuySuccess:");
        if (selectedProduct == null) {
            PLog.info(TAG, "trackBuySuccess mSelectedVipProduct is null");
            return;
        }
        try {
            ProductKey productKey = new CompletePay(TalvoRixStatUtilsKt.getFragmentContentKey(this));
            productKey.setFrom_source(this.fromSource);
            productKey.setProduct_id(String.valueOf(selectedProduct.productId));
            new TrackParamsBuilder().reportEvent(productKey);
        } catch (Exception e) {
            PLog.error(VipTabletProductFragment.TAG, "trackBuySuccess error:", e);
        }
    }

    /**
     * Reports one product at a list position with its id, name, original and real price; the
     * exposure listener calls it for each exposed item.
     */
    private void trackProductClick(String position, VIPProduct product) {
        if (product == null) return;
        new TrackParamsBuilder()
                .putTipWithIdThree("115.18.0.1.2793", position)
                .putElementType("btn")
                .putProductId(String.valueOf(product.productId))
                .putProductName(product.productName)
                .putProductPrice(product.getOriginalPrice())
                .putRealPrice(product.realPrice)
                .trackDelayed();
    }

    /**
     * Reports entering the purchase at most once per QR code; the flag it sets is reset whenever a
     * new code is drawn.
     */
    private void trackQrCodeScan() {
        PLog.debug(TAG, "trackQrCodeScan: mQrCodeScaned = " + qrCodeScanned);
        if (!qrCodeScanned && selectedProduct != null) {
            EnterBuy enterBuy = new EnterBuy(TalvoRixStatUtilsKt.getFragmentContentKey(this));
            enterBuy.setFrom_source(this.fromSource);
            enterBuy.setProduct_id(String.valueOf(selectedProduct.productId));
            new TrackParamsBuilder().reportEvent(enterBuy);
            qrCodeScanned = true;
        }
    }

    /**
     * Sends a page view carrying both membership states read from VipModel; onResume calls it
     * every time the screen returns.
     */
    private void trackPageView() {
        new TrackParamsBuilder()
                .putBelongPage("购买页")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
    }

    /**
     * Needs non-null selectedCoupon and selectedProduct. For a discounted product the shown saving
     * adds the coupon fee to the product's own saving: a fee of 500 and a saving of 300 give 800,
     * formatted through formatPrice; otherwise only the formatted coupon fee is shown.
     */
    private void updateCouponText() {
        String couponAmount = String.valueOf(selectedCoupon.getFee());
        if (selectedProduct.hasDiscount()) {
            long saveMoney = selectedCoupon.fee + selectedProduct.getSaveMoney();
            String saveMoneyText = selectedProduct.formatPrice(saveMoney);
            String text = String.format(AppResources.INSTANCE.getStringById(R.string.vip_coupon_and_save_1), couponAmount, saveMoneyText);
            mTvUseCoupon.setText(text);
        } else {
            mTvUseCoupon.setText(String.format(AppResources.INSTANCE.getStringById(R.string.vip_coupon_and_save_2),
                    selectedProduct.formatPrice(selectedCoupon.fee)));
        }
        mTvUseCoupon.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the login-and-pay URL from the selected product code and the login URL and renders it
     * as a square bitmap sized by detail_size_px570; needs selectedProduct and resets the scan
     * flag because this is a new code.
     */
    private void updatePayQrCodeView(LoginQrCode loginQrInfo) {
        qrCodeScanned = false;
        String qrCodeIp = qrCodeViewModel.genQrCodeUrl("release",
                selectedProduct.productCode, loginQrInfo.loginUrl);
        Bitmap qrCode = QrCodeGenerator.generateQrCode(qrCodeIp,
                AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px570));
        mIvQrCode.setImageBitmap(qrCode);
    }

    /**
     * Without an images object both containers keep their previous visibility. The second image is
     * loaded from its URL only when getCheckIsRomApp holds, otherwise a bundled drawable is shown;
     * the third image is always loaded from its URL. A missing image hides its container.
     */
    private void updateOauthImages(VipData vipData) {
        PLog.debug(TAG, "updateOauthClientImage: ");
        if (vipData.images != null) {
            if (vipData.images.second() != null) {
                // The placeholder is given the detail_size_px1369 by detail_size_px485 size, so
                // the view has that intrinsic size until the image arrives.
                Drawable placeholder = createPlaceholderDrawable(
                        R.dimen.detail_size_px1369, R.dimen.detail_size_px485
                );
                if (LocalSettingManager.getCheckIsRomApp()) {
                    ImageLoader.loadDrawableImage(CommonApplication.getAppContext(), vipData.images.second().getUrl(), placeholder, mOauthImage);
                } else {
                    mOauthImage.setImageResource(R.drawable.ic_vip_oauth_notrom);
                }
                mOauthImageContainer.setVisibility(View.VISIBLE);
            } else {
                mOauthImageContainer.setVisibility(View.GONE);
            }

            if (vipData.images.third() != null) {
                Drawable placeholder = createPlaceholderDrawable(
                        R.dimen.detail_size_px1369,
                        R.dimen.detail_size_px485
                );
                ImageLoader.loadDrawableImage(CommonApplication.getAppContext(), vipData.images.third().getUrl(), placeholder, mOauthIntroductionImage);
                mOauthIntroductionImageContainer.setVisibility(View.VISIBLE);
            } else {
                mOauthIntroductionImageContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Decides whether the promotional image is shown. Signed-out users go through
     * showOperateImage. For signed-in users on a page with coupon batches, a server check hides
     * the image when isCouponUsable accepts the returned status, while any other status, a
     * non-zero response status or a failure shows it. Pages without batches show the intent image
     * only when an intent URL exists.
     */
    private void updateOperateImage(final VipData vipData) {
        PLog.debug(TAG, "updateOperateImage: ");
        if (AccountUtils.INSTANCE.isSignedIn()) {
            if (vipData.getFirstPricePage() != null) {
                if (!TextUtils.isEmpty(vipData.getFirstPricePage().coupon_batch_nos)) {
                    vipViewModel.checkCoupon2(vipData.pageId, 439, vipData.getCouponBatch(), new BaseObserver<ResponseBase<CouponStatus>>(this) {
                        @Override
                        public void onSuccess(Result<ResponseBase<CouponStatus>> response) {
                            if (response.getData() != null && response.getData().getStatus() == 0) {
                                ResponseBase<CouponStatus> responseBase = response.getData();
                                if (responseBase != null && responseBase.getData() != null) {
                                    CouponStatus couponStatus = responseBase.getData();
                                    int couponStatusCode = couponStatus.getCouponStatus();
                                    boolean isMostCoupon = couponStatus.getBiggerCoupon();
                                    PLog.debug(TAG, "onSuccess: couponStatus.getCouponStatus() = " + couponStatusCode
                                            + ",biggerCoupon = "
                                            + isMostCoupon);
                                    if (isCouponUsable(couponStatusCode, isMostCoupon)) {
                                        setOperateImageVisible(false);
                                        return;
                                    }
                                }
                            }
                            showOperateImage(vipData);
                        }

                        @Override
                        public void onFailure(Result<ResponseBase<CouponStatus>> response) {
                            showOperateImage(vipData);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(vipData.getFirstPricePage().intent_url)) {
                        loadImage(mOperateImage, vipData.getFirstPricePage().intent_image);
                        setOperateImageVisible(true);
                    } else {
                        setOperateImageVisible(false);
                    }
                }
            }
        } else {
            showOperateImage(vipData);
        }
    }

    private void checkAndUpdateMemberInfo() {
        PLog.info(TAG, "checkAndUpdateMemberInfo");
        mVipAccountView.updateAccountView();
    }

    /**
     * Computes the amount to pay as realPrice minus the selected coupon fee, clamped at zero:
     * realPrice 1500 with a fee of 2000 gives 0. The formatted amount goes into a signed-in or
     * signed-out prompt and is highlighted within it; nothing changes while no product is
     * selected.
     */
    private void updatePayInfo() {
        PLog.debug(TAG, "update pay info");
        if (selectedProduct != null) {
            long realPrice = selectedProduct.realPrice;
            if (selectedCoupon != null) {
                realPrice -= selectedCoupon.fee;
                if (realPrice < 0) realPrice = 0;
            }
            String price = String.valueOf(selectedProduct.formatPrice(realPrice));
            String format = AppResources.INSTANCE.getStringById(AccountUtils.INSTANCE.isSignedIn() ? R.string.vip_login_scan_pay : R.string.vip_un_login_scan_pay);
            format = String.format(format, price);
            TextHighlighter.highlightText(mTvRealPrice, format, price, AppResources.INSTANCE.getColorValue(R.color.color_FF701F));
        }
    }

    /**
     * Always reveals the QR panel, then for signed-in users writes the membership line: an active
     * union membership shows its formatted due time, anything else shows the non-member text. A
     * purchase is tracked only when isFormBuySuccess is set and the due-time text changed, so a
     * repeated refresh with the same due time reports nothing.
     */
    private void checkVipStatus(boolean isFormBuySuccess) {
        PLog.debug(TAG, "checkVipStatus: isFormBuySuccess="+isFormBuySuccess);
        showRightQrCode();
        if(!AccountUtils.INSTANCE.isSignedIn()) return;
        VipData.VipStatus vipStatus = vipData.vipStatus;
        if (vipStatus != null && vipStatus.hasUnionVip) {
            mVipAccountView.setVipDueTimeVisible(true);
            String newTime = formatMemberTime(vipStatus.unionVipDueTime);
            PLog.debug(TAG, "checkVipStatus: vipOldTime="+vipDueTime+", vipNewTime="+newTime);
            if (!vipDueTime.equals(newTime)) {
                vipDueTime = newTime;
                mVipAccountView.setVipDueTimeText(newTime);
                if(isFormBuySuccess){
                    trackBuySuccess();
                }
            }
        }else {
            mVipAccountView.setVipDueTimeVisible(true);
            mVipAccountView.setVipDueTimeText(getString(R.string.text_member_non_member));
        }
        
    }

    /**
     * Renders the pay URL for shorKey at the same size as the login code and resets the scan flag
     * for the new code.
     */
    private void updatePayQrCodeView(String shorKey) {
        PLog.debug(TAG, "updatePayQrCodeView: shortKey = " + shorKey);
        qrCodeScanned = false;
        String qrCodeIp = qrCodeViewModel.genPayQrCode("release", shorKey);
        Bitmap qrCode = QrCodeGenerator.generateQrCode(qrCodeIp, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px570));
        mIvQrCode.setImageBitmap(qrCode);
    }

    /**
     * Creates an order for the selected product and routes it to handleShortKeyResult. The flags
     * sent are 1 or 0 for monthly and for signed-in, the user id falls back to "0" without user
     * info, and the coupon code is empty without a coupon. Each call adds its own observer, so
     * every call starts a fresh order and QR code.
     */
    private void requestPayQrCode() {
        if (selectedProduct == null) return;
        int isAutoRenew = selectedProduct.isMonthlyPayType() ? 1 : 0;
        int scanType = selectedProduct.typeId;
        int hasAccount = AccountUtils.INSTANCE.isSignedIn() ? 1 : 0;
        String xiaomiUid = AccountUtils.INSTANCE.getUserInfo() != null ? AccountUtils.INSTANCE.getUserInfo().getUserId() : String.valueOf(0);
        String couponCode = selectedCoupon != null ? selectedCoupon.code : "";
        qrCodeViewModel.createTabletOrder(scanType, "release", isAutoRenew, hasAccount,
                selectedProduct.productCode, xiaomiUid, couponCode, 439,
                selectedProduct.payTypeList, String.valueOf(selectedProduct.productId),
                selectedProduct.realPrice,bizChannel)
                .observe(this, new Observer<Resource<TabletOrderResult>>() {
                    @Override
                    public void onChanged(@Nullable Resource<TabletOrderResult> resource) {
                        handleShortKeyResult(resource);
                    }
                });
    }
    /**
     * Replaces the pay-method list with the selected product's; with no selection the old list
     * stays.
     */
    private void updatePayTypes() {
        if (selectedProduct != null) {
            payTypeAdapter.setNewData(selectedProduct.payTypeList);
        }
    }
    /**
     * Used when the intent carried a coupon but no matching product. Collects products the coupon
     * lists and can apply to at their real price, then selects the highest real price, keeping the
     * earlier one on ties: prices 990, 1990, 1990 select the first 1990. That choice updates the
     * coupon text, price and QR code and its index is returned. If nothing qualifies the coupon is
     * dropped, coupons reload with a refresh, and 0 is returned.
     */
    private int pickCouponProduct(List<VIPProduct> productList) {
        List<Long> productIds = selectedCoupon.getSupportPids();
        int productIndex = 0;

        boolean isValidCoupon = false;
        List<VIPProduct> validProducts = new ArrayList<>();
        for (VIPProduct oneProduct : productList) {
            if (productIds.contains(oneProduct.productId)
                    && selectedCoupon.isValidForProduct(oneProduct.realPrice)) {
                //find support product
                isValidCoupon = true;
                validProducts.add(oneProduct);
            }
        }
        if (!isValidCoupon) {
            //no valid bind product list
            selectedCoupon = null;
            loadCoupons(true);
        } else {
            int productCount = CollectionUtils.sizeOf(validProducts);
            if (productCount > 0) {
                //select high price product
                selectedProduct = validProducts.get(0);
                for (int i = 0; i < productCount; ++i) {
                    VIPProduct compareProduct = validProducts.get(i);
                    if (selectedProduct.realPrice < compareProduct.realPrice) {
                        selectedProduct = compareProduct;
                    }
                }
                productIndex = productList.indexOf(selectedProduct);
                updateCouponText();
                updatePayInfo();
                requestPayQrCode();
            } else {
                //set unValid coupon
                selectedCoupon = null;
                loadCoupons(true);
            }
        }
        return productIndex;
    }

    /**
     * Chooses the selected product, refreshes the list, then every dependent view. After a login
     * the previously selected product is kept by id, falling back to index 0; otherwise the
     * intent's product id wins, then a product suited to the intent coupon, then index 0. Each
     * path clears all isSelected flags and sets one. A null vipData or product list does nothing.
     */
    private void bindProducts(final VipData vipData, boolean fromLoginSuccess) {
        if (vipData != null && vipData.data != null) {
            List<VIPProduct> productList = vipData.data;
            VipState.getInstance().setCount(productList.size());
            int productIndex = -1;
            if (fromLoginSuccess) {
                if (CollectionUtils.isNotEmpty(productList)) {
                    for (VIPProduct oneProduct : productList) {
                        oneProduct.isSelected = false;
                    }
                    productIndex = -1;
                    if (selectedProduct != null) {
                        for (VIPProduct oneProduct: productList){
                            if (selectedProduct.productId == oneProduct.productId) {
                                productIndex = productList.indexOf(oneProduct);
                                break;
                            }
                        }
                    }
                    if (productIndex == -1) {
                        productIndex = 0;
                    }
                    selectedProduct = productList.get(productIndex);
                    // Coupons reload after the selection so handleCoupons matches them against the
                    // product kept across the login.
                    loadCoupons(true);
                    selectedProduct.isSelected = true;
                }
                productAdapter.setNewData(productList);
                // Scrolling is skipped when the kept index is already the recorded position.
                if (selectedPosition != productIndex) {
                    scrollToProduct(productIndex);
                }
            } else {
                if (CollectionUtils.isNotEmpty(productList)) {
                    for (VIPProduct oneProduct : productList) {
                        oneProduct.isSelected = false;
                    }
                    productIndex = -1;
                    // The loop does not stop at a match, so if several products share the id the
                    // last one's index is kept.
                    if (intentProductId != 0L) {
                        for (VIPProduct oneProduct: productList){
                            if (intentProductId == oneProduct.productId) {
                                productIndex = productList.indexOf(oneProduct);
                            }
                        }
                    }
                    if (productIndex == -1) {
                        // The intent coupon picks the product only when no intent product matched;
                        // on success pickCouponProduct issues the QR request itself, so
                        // loadCoupons is not called here.
                        if ( selectedCoupon != null) {
                            productIndex = pickCouponProduct(productList);
                        } else {
                            loadCoupons(true);
                            productIndex = 0;
                        }
                    } else {
                        loadCoupons(true);
                    }
                    selectedProduct = productList.get(productIndex);
                    selectedProduct.isSelected = true;
                }

                productAdapter.setNewData(productList);
                scrollToProduct(productIndex);
            }
            // Both paths end here: the selection is published to VipState, the list layout is
            // fixed, and the exposure tracker is rebuilt on the new data.
            VipState.getInstance().setVipProduct(selectedProduct);
            setupProductLayoutManager();
            showOrHideAutoRenew();
            updateOperateImage(vipData);
            updateOauthImages(vipData);
            updateProductVipTitle();
            updatePayTypes();
            if (exposeTracker != null) {
                exposeTracker.reset();
            }
            exposeTracker = new ExposeTracker();
            exposeTracker.bindScrollListener(mRvProducts);
            exposeTracker.setListener(exposureListener);
        }
    }

    private void notifyProductChanged() {
        PLog.debug(TAG, "updateProductAndCoupon: ");
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Asks for a login QR code using the staging flag, the fixed sid, the callback URL held by the
     * view model and the order's callback, then passes the result with shortKey to
     * handleLoginQrCodeResult so the pay step can follow the login.
     */
    private void requestLoginPayQrCode(String callback, String shortKey) {
        boolean isTestEnv = AccountUtils.INSTANCE.isLocalStaging(CommonApplication.getAppContext());
        String payCallBackUrl = getPayCallbackUrl();
        String sid = getSid();
        qrCodeViewModel.getLoginQrCode(isTestEnv, sid, payCallBackUrl, "tvideo", callback).observe(this,new Observer<Resource<LoginQrCode>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginQrCode> resource) {
                handleLoginQrCodeResult(shortKey, resource);
            }
        });
    }

    /**
     * With three or fewer products the list gets a layout manager that refuses horizontal
     * scrolling, so the items stay where they are laid out; with more items the current manager is
     * left unchanged.
     */
    private void setupProductLayoutManager() {
        if (productAdapter != null && mRvProducts != null
                && productAdapter.getDataSize() <= 3) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    CommonApplication.getAppContext(), RecyclerView.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            mRvProducts.setLayoutManager(layoutManager);
        }
    }

    /**
     * dueTime is in seconds and must not be null, since it is unboxed. A due time not before now
     * is shown as a yyyy-MM-dd date between two resource strings; a past one as whole days since
     * expiry, rounded down: a due time 3.5 days ago gives 302,400,000 / 86,400,000 = 3.
     */
    public static String formatMemberTime(Long dueTime) {
        long now = System.currentTimeMillis() / 1000;
        long spaceTime = dueTime - now;
        if (spaceTime >= 0) {
            Date date = new Date(dueTime * 1000);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            return AppResources.INSTANCE.getStringById(R.string.text_member_expiration_time) + format.format(date) + AppResources.INSTANCE.getStringById(R.string.text_member_expiration);
        } else {
            long day = (System.currentTimeMillis() - dueTime * 1000) / oneDayMillis;
            return AppResources.INSTANCE.getStringById(R.string.text_member_expired)+day+AppResources.INSTANCE.getStringById(R.string.text_member_day);
        }
    }



    private void updateProductVipTitle() {
        PLog.debug(TAG, "updateProductVipTitle: ");
        if (selectedProduct != null) {
            selectedProduct.isMonthlyPayType();
        }
    }

    /**
     * mutate gives this drawable its own state, so setSize does not change other users of the same
     * placeholder resource. Only a GradientDrawable is sized, and sizing is skipped while the
     * fragment has no activity.
     */
    @Nullable
    private Drawable createPlaceholderDrawable(@DimenRes int widthRes, int heightRes) {
        Drawable placeholder = AppCompatResources.getDrawable(CommonApplication.getAppContext(),
                R.drawable.bg_image_place_holder
        ).mutate();
        if (placeholder instanceof GradientDrawable) {
            if (getActivity() != null) {
                Resources resources = getActivity().getResources();
                ((GradientDrawable) placeholder).setSize(
                        resources.getDimensionPixelOffset(widthRes),
                        resources.getDimensionPixelOffset(heightRes)
                );
            }
        }
        return placeholder;
    }

    private void updateTitleBar() {
        PLog.debug(TAG, "updateTitleBar: ");
        mTitleBar.setTitle(R.string.vip_title);
        mTitleBar.setTitleBackImage(R.drawable.ic_back_black);
        mTitleBar.setTitleColor(AppResources.INSTANCE.getColorValue(R.color.color_000000));
        mTitleBar.setSubTitleVisible(false);
    }

    /**
     * Starts sign-in for signed-out users; a tap while signed in is only logged.
     */
    private void handleAccountClick() {
        PLog.debug(TAG, "handleAccountClick: ");
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        if (!accountUtils.isSignedIn()) {
            accountUtils.startSignIn();
        } else {
            PLog.debug(TAG, "handleAccountClick: is sign in");
        }
    }

    /**
     * Picks the coupon with the highest fee among those that list the selected product and are
     * valid for its real price; ties keep the earlier coupon, so fees 500, 800, 800 choose the
     * first 800. With no coupons, no selection or no match the coupon is cleared. The price line
     * is recomputed and the product list refreshed in every case.
     */
    private void handleCoupons(List<Coupon> coupons) {
        PLog.debug(TAG, "handleCoupons: ");
        if (CollectionUtils.isEmpty(coupons) || selectedProduct == null) {
            clearCoupon();
            updatePayInfo();
            return;
        }

        List<Coupon> validCoupons = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.getSupportPids().contains(selectedProduct.productId)
             && coupon.isValidForProduct(selectedProduct.realPrice)) {
                validCoupons.add(coupon);
            }
        }

        if (CollectionUtils.isNotEmpty(validCoupons)) {
            selectedCoupon = validCoupons.get(0);
            if (CollectionUtils.sizeOf(validCoupons) > 1) {
                for (int i = 1; i < CollectionUtils.sizeOf(validCoupons); i++) {
                    Coupon coupon = validCoupons.get(i);
                    if (coupon.fee > selectedCoupon.fee) {
                        selectedCoupon = coupon;
                    }
                }
            }
            updateCouponText();
        } else {
            clearCoupon();
        }
        updatePayInfo();

        VipState.getInstance().setCoupon(selectedCoupon);
        notifyProductChanged();
    }

    /**
     * Drops the coupon and publishes that to VipState. The coupon line then shows the product's
     * own saving when the product is discounted and the saving is positive; otherwise it is
     * hidden.
     */
    private void clearCoupon() {
        selectedCoupon = null;
        VipState.getInstance().setCoupon(selectedCoupon);
        if (mTvUseCoupon != null) {
            if (selectedProduct != null && selectedProduct.hasDiscount()) {
                PLog.debug(TAG, "handleNoCoupons: mSelectedVipProduct realPrice = "+ selectedProduct.realPrice+", originalPrice"+ selectedProduct.originalPrice);
                if (selectedProduct.getSaveMoney() > 0) {
                    mTvUseCoupon.setText(String.format(AppResources.INSTANCE.getStringById(R.string.vip_coupon_and_save_2),
                            selectedProduct.formatPrice(selectedProduct.getSaveMoney())));
                    mTvUseCoupon.setVisibility(View.VISIBLE);
                } else {
                    mTvUseCoupon.setVisibility(View.GONE);
                }
            } else {
                mTvUseCoupon.setVisibility(View.GONE);
            }
        }
        notifyProductChanged();
    }

    //----------------- listeners
    private ExposeTracker.ExposeListener exposureListener = new ExposeTracker.ExposeListener() {
        @Override
        public void onExposed(SparseArray<Integer> exposeArray) {
            // Tracks each exposed product by the position stored in exposeArray. The loop count
            // subtracts header views from the array size, and positions outside the product list
            // are skipped.
            if (exposeArray == null || productAdapter == null) return;
            List<VIPProduct> productList = productAdapter.getData();
            int exposeSize = exposeArray.size() - productAdapter.getHeaderLayoutCount();
            for (int i = 0; i < exposeSize; ++i) {
                int exposePos = exposeArray.valueAt(i);
                if (exposePos >= 0 && exposePos < productList.size()) {
                    VIPProduct pd = productList.get(exposePos);
                    trackProductClick(String.valueOf(exposePos), pd);
                }
            }
        }
    };

    /**
     * Signed-out users are sent to sign in; signed-in users claim the coupon or follow its link
     * through receiveCoupon.
     */
    private void handleOperateImageClick() {
        PLog.debug(TAG, "handleOperateImageClick: ");
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        if (!accountUtils.isSignedIn()) {
            accountUtils.startSignIn();
        } else {
            receiveCoupon();
        }
    }

    /**
     * Tapping a product moves the selection flag, publishes the selection, reloads coupons with a
     * QR refresh and updates the renewal tip and pay methods. Also adds item spacing, subscribes
     * to sign-in and membership events, and lets the accept button lift the QR gate.
     */
    private void setupListeners() {
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VIPProduct> products = productAdapter.getData();
                for (VIPProduct product : products) {
                    product.isSelected = false;
                }
                selectedPosition = position;
                selectedProduct = products.get(position);
                selectedProduct.isSelected = true;
                VipState.getInstance().setVipProduct(selectedProduct);
                productAdapter.notifyDataSetChanged();
                loadCoupons(true);
                showOrHideAutoRenew();
                updatePayTypes();
                updateProductVipTitle();
            }
        });
        mRvProducts.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // The first product gets no leading gap, later ones detail_size_px12, and every
                // item the same trailing gap.
                if (pos == 0) {
                    outRect.left = ScreenAdapter.scaleToDevice(0);
                } else {
                    outRect.left = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                }
                outRect.right = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
            }
        });

        mRvPayTypeSupport.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int size = parent.getAdapter().getItemCount();
                // Every pay method except the last gets a trailing gap, so spacing appears only
                // between items.
                if (pos != size-1) {
                    outRect.right = ScreenAdapter.scaleToDevice(15.7F);
                }
            }
        });

        // Passing this as the owner ties each subscription to the fragment's lifecycle, so no
        // manual removal is needed.
        LiveEventBus.get(AccountEvent.SignIn.class).observe(this, VipTabletProductFragment.this::handleSignInEvent);
        LiveEventBus.get(JoinMemberShipEvent.class).observe(this, VipTabletProductFragment::onJoinMemberShipEvent);

        mVipAgreementProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is remembered so showOrHideAutoRenew no longer shows the tip;
                // signed-out users get the login dialog and the gate stays closed.
                if (AccountUtils.INSTANCE.isSignedIn()) {
                    vipAgreementClicked = true;
                    setVipAgreementProtocolVisibility(false);
                } else {
                    showLoginDialog(getActivity());
                }
            }
        });
    }

    private static void onJoinMemberShipEvent(JoinMemberShipEvent event) {
        if (event != null) {
            event.isVip();
        }
    }

    // -------------- methods --------------
    private void initViews() {
        // Starts in the loading state and wires both horizontal lists. The license text highlights
        // its target substring, and setVipAgreementProtocolVisibility(true) closes the QR gate
        // before any product loads. The title mask shows only while the scroll view is away from
        // its top.
        setPageState(PageStateFrameLayout.PageState.Loading);
        updateTitleBar();
        payTypeAdapter = new MultiItemQuickAdapter<>();
        payTypeAdapter.addCreator(0, VipPayTypeViewHolder::new, R.layout.recycler_item_vip_pay_type);
        mRvPayTypeSupport.setLayoutManager(new LinearLayoutManager(CommonApplication.getAppContext(), RecyclerView.HORIZONTAL, false));
        mRvPayTypeSupport.setAdapter(payTypeAdapter);
        productAdapter = new MultiItemQuickAdapter<>();
        productAdapter.addCreator(0, VipProductViewTabletHolder::new, R.layout.recycler_item_vip_tablet_product);
        mRvProducts.setLayoutManager(new LinearLayoutManager(CommonApplication.getAppContext(), RecyclerView.HORIZONTAL, false));
        mRvProducts.setAdapter(productAdapter);
        String str = AppResources.INSTANCE.getStringById(R.string.vip_accept_license_tablet);
        String target = AppResources.INSTANCE.getStringById(R.string.vip_accept_license_tablet_target);
        mBugRecord.setText(AppResources.INSTANCE.getStringById(R.string.vip_buy_record));
        mRedeemCode.setText(AppResources.INSTANCE.getStringById(R.string.vip_redeem_code));
        mQrCodeObscure.setImageResource(R.drawable.iv_qr_code_obscure);
        mVipAgreementProtocol.setImageResource(R.drawable.agree_vip_protocol);
        TextHighlighter.highlightText(mVipTvAcceptLicense, str, target, AppResources.INSTANCE.getColorValue(R.color.color_btn));
        mVipAccountView.updateAccountView();
        setVipAgreementProtocolVisibility(true);
        mRWebViewContainerParent.setOnClickListener(this::onWebViewContainerClick);
        lockableNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    viewTitleMask.setVisibility(View.INVISIBLE);
                }else {
                    viewTitleMask.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Binds the views right after inflation, so every bound field is set before onViewReady runs;
     * the Unbinder is released in onDestroyView.
     */
    @Override
    public View createRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.createRootView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the optional coupon as JSON, the product code and channel, the source used in
     * tracking, and the product id; a missing or unparsable id becomes 0, meaning no preselection.
     */
    protected void parseIntent(Intent intent) {
        String couponContent = intent.getStringExtra("extra_coupon");
        productCode = intent.getStringExtra("productCode");
        bizChannel = intent.getStringExtra("bizChannel");
        PLog.debug(TAG, couponContent);
        selectedCoupon = JsonUtils.fromJson(couponContent, Coupon.class);
        if (selectedCoupon != null) {
            shouldLoadCoupons = false;
        }
        String productId = intent.getStringExtra("productId");
        fromSource = intent.getStringExtra("from_source");
        if (TextUtils.isEmpty(productId)) {
            intentProductId = 0L;
        } else {
            try {
                intentProductId = Long.parseLong(productId);
            } catch (NumberFormatException e) {
                intentProductId = 0L;
            }
        }

    }

    /**
     * Copies the account fields returned by the login QR flow into a wrapper with this screen's
     * sid and builds the local account from it; a build error is only logged. It then requests a
     * service token for the same sid, which needs the host activity to be an AppCompatActivity for
     * the cast to succeed.
     */
    public void syncAccountInfo(MiAccountInfo accountInfo) {
        AccountInfoWrapper accountInfoWrapper = new AccountInfoWrapper();
        accountInfoWrapper.qs             = accountInfo.qs;
        accountInfoWrapper.psecurity      = accountInfo.psecurity;
        accountInfoWrapper.userId         = accountInfo.userId;
        accountInfoWrapper.nonce          = accountInfo.nonce;
        accountInfoWrapper.ssecurity      = accountInfo.ssecurity;
        accountInfoWrapper.pwd            = accountInfo.pwd;
        accountInfoWrapper.securityStatus = accountInfo.securityStatus;
        accountInfoWrapper.passToken      = accountInfo.passToken;
        accountInfoWrapper.notificationUrl = accountInfo.notificationUrl;
        accountInfoWrapper.code           = accountInfo.code;
        accountInfoWrapper.captchaUrl     = accountInfo.captchaUrl;
        accountInfoWrapper.location       = accountInfo.location;
        accountInfoWrapper.desc           = accountInfo.desc;
        accountInfoWrapper.sid            = getSid();
        try {
            AccountInfoHelper.buildAccountInfo(CommonApplication.getAppContext(), accountInfoWrapper);
        } catch (Exception e) {
            PLog.warn(TAG, "sysLocalLoginAndQueryUserInfo: " + e);
        }
        new DefaultSsoSignProxy<>((AppCompatActivity) getActivity(), getSid()).getServiceToken();
    }


    /**
     * Order matters: views and adapters must exist before listeners are attached to them, and the
     * first product request runs last with loading and list refresh enabled.
     */
    @Override
    public void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        initViews();
        setupListeners();
        loadMemberInfo();
        requestProducts(true,true,false);
    }

    /**
     * View models are created once and their endpoint URLs are set through DebugManager before any
     * request. Intent data is read from the host activity here, so productCode and the intent
     * selections are ready when onViewReady starts loading.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (qrCodeViewModel == null) {
            qrCodeViewModel = new ViewModelProvider(this).get(QrCodeViewModel.class);
            qrCodeViewModel.baseUrl = DebugManager.INSTANCE.getNetH5Url2("https://h5.example");
            qrCodeViewModel.qrCodeUrl = DebugManager.INSTANCE.getSTSUrl("https://sts.example/sts");
        }
        if (vipViewModel == null) {
            vipViewModel = new ViewModelProvider(this).get(VipViewModel.class);
        }
        Intent intent = getActivity().getIntent();
        parseIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Back closes the agreement panel first while it is visible and consumes the key; otherwise
     * the base class handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRWebViewContainerParent.getVisibility() == View.VISIBLE) {
                toggleWebViewContainer();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageView();
    }

    /**
     * Routes clicks bound by ButterKnife. Both agreement links read their URLs from remote
     * settings, and a NullPointerException from missing settings shows a toast instead of opening
     * the panel.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.account_info,
            R.id.operate_image,
            R.id.vip_tv_accept_license,
            R.id.vip_tv_auto_renew_tip,
            R.id.vip_redeem_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_info:
                handleAccountClick();
                break;
            case R.id.operate_image:
                handleOperateImageClick();
                break;
            case R.id.vip_tv_accept_license:
                try {
                    String title = AppResources.INSTANCE.getStringById(R.string.vip_accept_license_title);
                    String url = RemoteSettingManager.INSTANCE.getSettings().getH5Protocols().getLandscapeAgreement();
                    showWebViewFragment(title, url);
                } catch (NullPointerException e) {
                    ToastUtils.showToastText("未获得协议信息");
                }
                break;
            case R.id.vip_tv_auto_renew_tip:
                try {
                    String title = AppResources.INSTANCE.getStringById(R.string.vip_auto_renewal_title);
                    String url = RemoteSettingManager.INSTANCE.getSettings().getH5Protocols().getAutoRenewAgreement();
                    showWebViewFragment(title, url);
                } catch (NullPointerException e) {
                    ToastUtils.showToastText("未获得协议信息");
                }
                break;
            case R.id.vip_redeem_code:
                JumpActivityUtils.INSTANCE.startActivityByClass(CommonApplication.getAppContext(), RedeemCodeActivity.class);
                break;
            default:
        }
    }

    /**
     * True once any purchase during this fragment's lifetime has succeeded.
     */
    public boolean isBuySuccess(){
        return buySuccess;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_vip_tablet_product;
    }

    /**
     * Returns true, which makes updateOperateImage hide the image, for status 1, 2 or 3, or for
     * status 0 together with the bigger-coupon flag; && binds tighter than ||, so 0 without the
     * flag returns false.
     */
    private static boolean isCouponUsable(int couponStatus, boolean isMostCoupon) {
        return couponStatus == 0 && isMostCoupon
                || couponStatus == 1
                || couponStatus == 2
                || couponStatus == 3;
    }
    
    private void onWebViewContainerClick(View it) {
        toggleWebViewContainer();
    }

    private void showRetryState() {
        setPageState(PageStateFrameLayout.PageState.Retry);
    }

    private void showSuccessState() {
        setPageState(PageStateFrameLayout.PageState.Success);
    }

    /**
     * Repeats the first load with loading shown, so a failure again reaches the retry state.
     */
    @Override
    public void onRetry() {
        requestProducts(true, true, false);
    }

    private String getPayCallbackUrl() {
        return qrCodeViewModel.qrCodeUrl;
    }

    /**
     * Returns a fixed sid shared by the login QR request, the account sync and the service token
     * request.
     */
    private String getSid() {
        AppConfig.isDebug();
        return "padkidspace";
    }

    private void loadMemberInfo() {
        checkAndUpdateMemberInfo();
    }
    

}
