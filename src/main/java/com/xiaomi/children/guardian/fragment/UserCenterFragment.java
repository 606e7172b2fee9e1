/*
 * Renders the guardian user centre: the account header, membership state, child info, coupon
 * counts, the push and posture switches, an activity poster, and rows that open other pages. Views
 * are bound in onViewCreated; onLazyInitView then registers event-bus observers and listeners,
 * observes the parent-centre info, shows the poster and loads coupons, and onSupportVisible
 * refreshes the header and switches each time the page is shown. Sign-in state lives in the
 * inherited signedIn flag: onSignedIn and onSignedOut swap the header layout, and the network
 * callbacks recheck the flag before touching views. Child info is edited through an AgeDialog,
 * whose listener sends changes through GuardianViewModel and redraws the child row on success.
 */
package com.xiaomi.children.guardian.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.privacy.activity.PermissionsManagerActivity;
import com.mi.privacy.viewmodel.PrivacyModel;
import com.xiaomi.businesslib.app.UrlConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.Result;
import com.fenrerex.http.RxHelper;
import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponCount;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.beans.ParentCenterInfo;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.SwitchButton;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.imageView.NetRoundImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.VisibilityChecker;
import com.xiaomi.children.account.LoginDialogs;
import com.xiaomi.children.app.SignAppFragment;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.GuardianActivity;
import com.xiaomi.children.guardian.coupon.CouponActivity;
import com.xiaomi.children.vip.fragment.VipTabletProductFragment;
import com.xiaomi.children.guardian.model.GuardianViewModel;
import com.xiaomi.children.mine.AgeDialog;
import com.xiaomi.children.vip.event.JoinMemberShipEvent;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.feature.account.logoff.LogOffEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;
import com.xiaomi.library.utils.DateUtils;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.NotificationUtils;
import com.xiaomi.talvorix.vip.bean.MemberAccount;

import java.util.Date;
import java.util.List;

import analytics.EventTracker;
import app.core.PrefsUtils;
import app.core.StringUtils;
import app.observer.BaseObserver;
import app.parentcenter.ParentCenterRepository;
import report.StatListener;
import app.report.StatReporter;
import params.TrackParamsBuilder;
import posture.PostureDetector;
import app.vip.VipApi;
import retrofit2.Response;
import settings.SettingCache;

/**
 * Sign-in changes arrive through the onSignedIn and onSignedOut overrides of SignAppFragment.
 * getPageId supplies the page id that is built into the push switch's tracking tip.
 */
public class UserCenterFragment extends SignAppFragment implements StatListener {
    private static final String TAG = "UserCenterFragment";

    /**
     * Preference key for the user's own push choice. It defaults to true when unset, and
     * isNotificationOpen combines it with the system notification permission.
     */
    private static final String KEY_PUSH = "sp_mitu_notification_state";

    /**
     * Takes no arguments; all state is loaded later from repositories, the event bus and the
     * network.
     */
    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @BindView(R.id.view_user)
    View mViewUser;
    @BindView(R.id.img_user)
    NetCircleImageView mImgUser;
    @BindView(R.id.tv_user_notLogin)
    TextView mTvUserNotLogin;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.btn_vip)
    TextView mBtnVip;
    @BindView(R.id.img_vip_flag)
    ImageView mImgVipFlag;
    @BindView(R.id.tv_vip_hint)
    TextView mTvVipHint;
    @BindView(R.id.tv_user_tel)
    TextView mTvUserTel;
    @BindView(R.id.be_about_to_overdue)
    TextView mBeAboutToOverdue;
    @BindView(R.id.sv_user_center)
    NestedScrollView mSvUserCenter;
    @BindView(R.id.view_vip)
    View mViewVIP;
    @BindView(R.id.tv_chile_name)
    TextView mTvChildName;
    @BindView(R.id.cl_child_info)
    ConstraintLayout mClChildInfo;
    @BindView(R.id.tv_chile_age)
    TextView mTvChildAge;
    @BindView(R.id.view6)
    View mView6;
    @BindView(R.id.cl_coupon_code)
    ConstraintLayout mClCouponCode;
    @BindView(R.id.tv_coupon_hint)
    TextView mTvCouponHint;
    @BindView(R.id.cl_coupon)
    ConstraintLayout mClCoupon;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.imageView5)
    ImageView mImageView5;
    @BindView(R.id.cl_redeem_code)
    ConstraintLayout mClRedeemCode;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_logout)
    TextView mBtnLogout;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.img_child)
    ImageView mImgChild;
    @BindView(R.id.img_coupon_code)
    ImageView mImgCouponCode;
    @BindView(R.id.tv_coupon_code)
    TextView mTvCouponCode;
    @BindView(R.id.imageView11)
    ImageView mImageView11;
    @BindView(R.id.tv_posture)
    TextView mTvPosture;
    @BindView(R.id.imageView10)
    ImageView mImageView10;
    @BindView(R.id.tv_track_inventory)
    TextView mTvRedeemCode;
    @BindView(R.id.imageView101)
    ImageView mImageView101;
    @BindView(R.id.tv_third_part_data)
    TextView mTvHelp;
    @BindView(R.id.view4)
    View mView4;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.view7)
    View mView7;
    @BindView(R.id.img_h5)
    NetRoundImageView mImgH5;
    @BindView(R.id.cl_track_inventory)
    ConstraintLayout mClTrackInventory;
    @BindView(R.id.cl_posture)
    ConstraintLayout mClPosture;
    @BindView(R.id.cl_third_part_Data)
    ConstraintLayout mClThirdPartData;
    @BindView(R.id.cl_swicth_st)
    ConstraintLayout mClPush;
    @BindView(R.id.iv_posture_st)
    ImageView mIvPosture;
    @BindView(R.id.tv_posture_st)
    TextView mTvPostureHint;
    @BindView(R.id.iv_push_st)
    ImageView mIvPush;
    @BindView(R.id.tv_push_st)
    TextView mTvPush;
    @BindView(R.id.switch_posture_st)
    SwitchButton switchPosture;
    /**
     * Both switches are updated from code with the NoEvent setters, so syncing them never triggers
     * the toast, preference write or tracking in their change listeners.
     */
    @BindView(R.id.switch_push_st)
    SwitchButton switchPush;
    @BindView(R.id.img_help)
    ImageView mImgHelp;
    @BindView(R.id.cl_help)
    ConstraintLayout mClHelp;
    @BindView(R.id.cl_more)
    ConstraintLayout mClMore;
    @BindView(R.id.img_more)
    ImageView mImgMore;
    @BindView(R.id.cl_user_info)
    ConstraintLayout mClUserInfo;
    @BindView(R.id.cl_img_h5)
    ConstraintLayout mClImgH5;
    @BindView(R.id.img_redeem_code)
    ImageView mImgRedeemCode;
    @BindView(R.id.view)
    View mView;

    /**
     * Created in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set to true the first time the coupon page is opened and never reset here, so after that
     * every onSupportVisible reloads the coupons.
     */
    private boolean couponPageOpened;

    /**
     * Created on the first click on the child row and reused afterwards; its listener is attached
     * only at creation.
     */
    private AgeDialog ageDialog;
    /**
     * Filled from the parent-centre info (repository LiveData or bus event) or from a save result.
     * While it is null, clicks on the child row do nothing.
     */
    private ChildrenInfo childrenInfo;
    /**
     * Kept only as the source of childrenInfo; nothing else here reads it.
     */
    private ParentCenterInfo parentCenterInfo;
    /**
     * Last poster visibility seen by the scroll listener, compared on each scroll to detect a
     * change from hidden to visible.
     */
    private boolean imageShown = true;
    /**
     * Null until the first coupon load succeeds; the coupon click then passes zero counts to the
     * coupon page.
     */
    private CouponCount couponCount;
    /**
     * Each callback looks up GuardianViewModel through a ViewModelProvider scoped to this
     * fragment, so both reach the same instance. Each observes the returned LiveData with the
     * fragment as lifecycle owner; results that are neither success nor error (for example
     * loading) are ignored.
     */
    private AgeDialog.InfoListener ageDialogListener = new AgeDialog.InfoListener() {

        // On success it clears the current ChildrenInfo object in place rather than replacing it.
        // The dialog is only opened while childrenInfo is non-null, so clear() has an object to
        // act on. It then redraws the child row, closes the dialog and tracks the event with birth
        // and gender both "0".
        private void handleClearResult(Resource<?> result) {
            if (result.isSuccess()) {
                childrenInfo.clear();
                updateChildInfoViews();
                if (null != ageDialog) {
                    ageDialog.dismiss();
                }
                ToastUtils.showToastText("提交成功");
                new TrackParamsBuilder()
                        .putTip("115.1.0.1.2943")
                        .putString("birth", "0")
                        .putString("gender", "0")
                        .putString("state", "clear")
                        .trackEvent("set_info");
            } else if (result.isError()) {
                ToastUtils.showToastText("提交失败请重试");
            }
        }

        // On success the server's returned ChildrenInfo replaces the local one before the redraw.
        // For tracking, a birthday of 0 is sent as "0" and any other value as a formatted date;
        // gender is sent as its number, so gender 1 becomes "1".
        private void handleSaveResult(Resource<?> result) {
            if (result.isSuccess()) {
                childrenInfo = (ChildrenInfo) result.data;
                updateChildInfoViews();
                if (null != ageDialog) {
                    ageDialog.dismiss();
                }
                ToastUtils.showToastText("提交成功");
                new TrackParamsBuilder()
                        .putTip("115.1.0.1.2943")
                        .putString("birth", childrenInfo.birthday == 0 ? "0" : DateUtils.formatDate(new Date(childrenInfo.birthday), DateUtils.DATE_PATTERN))
                        .putString("gender", childrenInfo.gender + "")
                        .putString("state", "set")
                        .trackEvent("set_info");
            } else if (result.isError()) {
                ToastUtils.showToastText("提交失败请重试");
            }
        }

        @Override
        public void onInfoSaved(ChildrenInfo submitInfo) {
            // The submitted info goes to updateChildInfo, and handleSaveResult decides what to
            // show.
            new ViewModelProvider(UserCenterFragment.this)
                    .get(GuardianViewModel.class)
                    .updateChildInfo(submitInfo)
                    .observe(UserCenterFragment.this, result -> handleSaveResult(result));
        }

        @Override
        public void onInfoRemoved(ChildrenInfo clearInfo) {
            // The clearInfo argument is not used; clearChildInfo clears the info without taking
            // any value.
            new ViewModelProvider(UserCenterFragment.this)
                    .get(GuardianViewModel.class)
                    .clearChildInfo()
                    .observe(UserCenterFragment.this, result -> handleClearResult(result));
        }
    };

    /**
     * The repository may return null, and then nothing is observed. This runs from onLazyInitView
     * and again after a late sign-in, and each call registers its own observer tied to this
     * fragment's lifecycle.
     */
    private void observeParentCenterInfo() {
        LiveData<ParentCenterInfo> infoLiveData = ParentCenterRepository.getInstance()
                .observeParentCenterInfo();
        if (null != infoLiveData) {
            infoLiveData.observe(this, parentCenterInfo -> onParentCenterInfoChanged(parentCenterInfo));
        }
    }

    /**
     * Needs the ButterKnife bindings from onViewCreated, because it sets listeners on switchPush,
     * switchPosture and mClPosture. Every bus observer uses this fragment as owner, so it stops
     * with the fragment's lifecycle.
     */
    private void initLiveDataAndListeners(View view) {
        LiveEventBus.get(JoinMemberShipEvent.class)
                .observe(this, event -> onJoinMemberShipEvent(event));

        LiveEventBus.get(ParentCenterInfo.class)
                .observe(this, it -> onParentCenterEvent(it));

        LiveEventBus.get(AccountEvent.UserInfo.class)
                .observe(this, event -> onAccountUserInfoEvent(event));

        switchPush.setOnCheckedChangeListener((buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked));
        switchPosture.setOnCheckedChangeListener((buttonView, isChecked) -> onPostureSwitchChanged(buttonView, isChecked));

        // Looks up the scroll view by id instead of using mSvUserCenter; the id is the same,
        // sv_user_center.
        view.findViewById(R.id.sv_user_center).setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        LiveEventBus.get(LogOffEvent.class)
                .observe(this, event -> onLogOffEvent(event));
        // The posture row is always hidden, although onSupportVisible still syncs its switch state.
        mClPosture.setVisibility(View.GONE);
    }

    /**
     * The switch shows on only when both conditions hold. For example, with system notifications
     * enabled but the stored choice false, it returns false and the switch shows off.
     */
    private boolean isNotificationOpen() {
        boolean isOpen = NotificationUtils.isNotificationEnabled(activity);
        boolean st = PrefsUtils.getDefaultBoolean(activity, KEY_PUSH, true);
        Logger.debug(TAG, "isNotificationOpen: %b, %b", isOpen, st);
        return isOpen && st;
    }

    /**
     * Null values are ignored, so the last known child info stays on screen.
     */
    private void onParentCenterInfoChanged(ParentCenterInfo info) {
        if (null != info) {
            parentCenterInfo = info;
            childrenInfo = parentCenterInfo.childrenInfo;
            updateChildInfoViews();
        }
    }

    /**
     * Only events reporting membership make the VIP state be queried again; other join events are
     * ignored.
     */
    private void onJoinMemberShipEvent(JoinMemberShipEvent event) {
        if (event != null && event.isVip()) {
            checkVipStatus();
        }
    }

    /**
     * Same handling as onParentCenterInfoChanged, for info posted on the event bus instead of
     * through the repository.
     */
    private void onParentCenterEvent(ParentCenterInfo info) {
        if (null != info) {
            parentCenterInfo = info;
            childrenInfo = parentCenterInfo.childrenInfo;
            updateChildInfoViews();
        }
    }

    /**
     * Only status 402 refreshes the user views (and, once signed in, the signed-in layout); every
     * other status is ignored.
     */
    private void onAccountUserInfoEvent(AccountEvent.UserInfo event) {
        if (null == event) {
            return;
        }
        if (event.getStatus() == 402) {
            // signed in since the centre's one sign-in check: it now shows the account and loads
            // the centre's info (child info), which its first view could not ask for signed out
            if (!signedIn && AccountUtils.INSTANCE.isSignedIn()) {
                signedIn = true;
                onSignedIn(AccountUtils.INSTANCE.getUserInfo());
                observeParentCenterInfo();
            }
            updateUserInfoViews();
        }
    }

    /**
     * When setNotificationState returns false (system notifications off, settings dialog shown),
     * the switch is put back to the opposite of isChecked without firing an event. For example,
     * turning it on while notifications are disabled shows the dialog and sets the switch back to
     * off. On success the switch keeps the new value and the change is tracked as "on" or "off".
     */
    private void onPushSwitchChanged(CompoundButton b, boolean isChecked) {
        Logger.debug(TAG, "push isChecked: " + isChecked);
        if (setNotificationState(isChecked)) {
            switchPush.setCheckedNoEvent(isChecked);
            String state = isChecked ? "on" : "off";
            new TrackParamsBuilder().putTip(StatReporter.buildTip(getPageId(), "0", "0", "4066")).putState(state).putNotifyName("push").trackEvent("settings");
        } else {
            switchPush.setCheckedNoEvent(!isChecked);
        }
    }

    /**
     * Reports poster exposure only on a change from hidden to visible. imageShown starts as true,
     * so the first scroll does not repeat the exposure already reported by updateActivityPoster or
     * onSupportVisible.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean visible = VisibilityChecker.checkVisibility(mImgH5).visible;
        if (visible != imageShown) {
            imageShown = visible;
            if (imageShown) {
                trackAlbumExposure();
            }
        }
    }

    /**
     * Placeholder texts and image, used for empty child info and after sign-out.
     */
    private void resetChildInfoViews() {
        mTvChildName.setText(R.string.child_info);
        mTvChildAge.setText(R.string.edit_child_info);
        mImgChild.setImageResource(R.drawable.ic_child_unkown);
    }

    /**
     * Null or empty info falls back to the placeholders. A positive birthday is turned into two
     * numbers by calculateAge, and elements 0 and 1 fill the age_month string; if calculateAge
     * returns null, the age text is left as it was. Gender 0 shows the unknown image; any other
     * value picks male or female through isMale().
     */
    private void updateChildInfoViews() {
        if (null == childrenInfo || childrenInfo.dataIsEmpty()) {
            resetChildInfoViews();
        } else {
            if (!StringUtils.isEmpty(childrenInfo.nickName)) {
                mTvChildName.setText(childrenInfo.nickName);
            } else {
                mTvChildName.setText("未设置昵称");
            }
            if (childrenInfo.birthday > 0) {
                int[] birthday = DateUtils.calculateAge(new Date(childrenInfo.birthday));
                if (birthday != null) {
                    mTvChildAge.setText(getString(R.string.age_month, "" + birthday[0], "" + birthday[1]));
                }
            } else {
                mTvChildAge.setText("未设置宝宝年龄");
            }
            if (childrenInfo.gender != 0) {
                mImgChild.setImageResource(childrenInfo.isMale() ? R.drawable.ic_child_male : R.drawable.ic_child_female);
            } else {
                mImgChild.setImageResource(R.drawable.ic_child_unkown);
            }
        }
    }

    /**
     * Reads the cached settings once, at lazy init. A missing setting or an empty poster URL hides
     * the poster. Otherwise the poster is loaded and its exposure is tracked at once, which is why
     * imageShown starts as true.
     */
    private void updateActivityPoster() {
        SettingBean settingBean = SettingCache.getInstance().getCachedSetting();
        if (null == settingBean || null == settingBean.commonSettings || TextUtils.isEmpty(settingBean.commonSettings.parentCenterActivityPoster)) {
            mImgH5.setVisibility(View.GONE);
        } else {
            mImgH5.setImageUrl(settingBean.commonSettings.parentCenterActivityPoster);
            mImgH5.setVisibility(View.VISIBLE);
            trackAlbumExposure();
        }
    }

    /**
     * The app cannot enable system notifications itself. When they are off, it offers a dialog
     * that opens the system settings and returns false without writing the preference. When they
     * are on, it shows a toast for the new state, stores it under KEY_PUSH and returns true.
     */
    private boolean setNotificationState(boolean state) {
        Context context = activity;
        boolean isOpen = NotificationUtils.isNotificationEnabled(context);
        Logger.debug(TAG, "setNotificationState: %b", isOpen);
        if (!isOpen) {
            new CustomAlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.guardian_title_notification))
                    .setMessage(context.getString(R.string.guardian_message_notification))
                    .setLeftTitle(context.getString(R.string.cancel))
                    .setRightTitle(context.getString(R.string.guardian_setting_notification))
                    .setCallback(new CustomAlertDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            NotificationUtils.openNotificationSettings(context);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .build()
                    .show();
            return false;
        } else {
            if (state) {
                ToastUtils.showToastResId(R.string.guardian_toast_open_notification);
            } else {
                ToastUtils.showToastResId(R.string.guardian_toast_close_notification);
            }
            PrefsUtils.putDefaultBoolean(context, KEY_PUSH, state);
            return true;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_user_center;
    }

    /**
     * Shared helper for click events; every element it reports is typed as a button.
     */
    private void trackClick(String tip, String btnName) {
        EventTracker.instance.trackClick(new TrackParamsBuilder().putTip(tip).putElementName(btnName).putElementType("btn").getParams());
    }

    /**
     * Poster exposure, reported from updateActivityPoster, onSupportVisible and onScrollChanged.
     */
    private void trackAlbumExposure() {
        EventTracker.instance.trackExpose(new TrackParamsBuilder().putTip("115.14.1.1.2794").putElementType("album").getParams());
    }

    /**
     * Page view for the help page, carrying the child-membership and free-card states read from
     * VipModel at the time of the click.
     */
    private void trackHelpPageView() {
        new TrackParamsBuilder().putBelongPage("帮助与反馈").putIsVip(VipModel.getInstance().getChildVipState()).putIsFreecard(VipModel.getInstance().getMituVipState()).trackEvent("page_view");
    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * getView() must already exist here, because the listeners are attached to bound views.
     * reloadCoupons does nothing unless the user is signed in.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initLiveDataAndListeners(getView());
        observeParentCenterInfo();
        updateActivityPoster();
        reloadCoupons();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        updateUserInfoViews();
        getGuardianActivity().queryUserInfo();
        switchPush.setCheckedImmediatelyNoEvent(isNotificationOpen());
        switchPosture.setCheckedImmediatelyNoEvent(PostureDetector.readEnabled(activity));
        if (VisibilityChecker.checkVisibility(mImgH5).visible) {
            trackAlbumExposure();
        }
        if (couponPageOpened) {
            reloadCoupons();
        }
    }

    /**
     * Bindings are released before the base view teardown; after this the bound fields are null.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Binding happens here, after the base class has set up the view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * A null UserInfo leaves the header unchanged. An empty avatar address shows the default
     * image, and the tel text view shows the user id.
     */
    private void updateUserInfoViews() {
        Logger.info(TAG, "updateUserInfo");
        UserInfo userInfo = AccountUtils.INSTANCE.getUserInfo();
        if (null != userInfo) {
            if (!StringUtils.isEmpty(userInfo.getAvatarAddress())) {
                mImgUser.setImageUrl(userInfo.getAvatarAddress());
            } else {
                mImgUser.setImageResource(R.drawable.ic_user_default);
            }
            mTvUserName.setText(userInfo.getUserName());
            mTvUserTel.setText(userInfo.getUserId());
        }
    }

    @Override
    protected void onSignedIn(UserInfo userInfo) {
        Logger.debug(TAG, "onSignIn: ");
        mTvUserNotLogin.setVisibility(View.GONE);
        mBtnVip.setVisibility(View.VISIBLE);
        mBtnVip.setTextColor(getContext().getResources().getColor(R.color.color_FF9B16));
        mTvVipHint.setVisibility(View.VISIBLE);
        mTvUserTel.setVisibility(View.VISIBLE);
        mTvUserName.setVisibility(View.VISIBLE);
        mBtnLogout.setText(R.string.signout);
        mBtnLogout.setTextColor(getContext().getResources().getColor(R.color.color_FF514C));
        mViewUser.setVisibility(View.VISIBLE);
        mViewVIP.setVisibility(View.VISIBLE);
        checkVipStatus();
        updateUserInfoViews();
        reloadCoupons();
    }

    @Override
    protected void onSignedOut() {
        Logger.debug(TAG, "onSignOut: ");
        mTvUserNotLogin.setVisibility(View.VISIBLE);
        mBtnVip.setVisibility(View.VISIBLE);
        mBtnVip.setText(R.string.signin);
        mBtnVip.setTextColor(getContext().getResources().getColor(R.color.color_0C80FF));
        mTvVipHint.setVisibility(View.GONE);
        mTvUserTel.setVisibility(View.GONE);
        mTvUserName.setVisibility(View.GONE);
        mImgVipFlag.setVisibility(View.GONE);
        mImgUser.setImageResource(R.drawable.ic_user_default);
        mClUserInfo.setBackgroundResource(R.drawable.bg_guardian_vip_0);
        resetChildInfoViews();
        mBtnLogout.setText(R.string.signin);
        mBtnLogout.setTextColor(getContext().getResources().getColor(R.color.color_main_body));
        mViewUser.setVisibility(View.GONE);
        mViewVIP.setVisibility(View.VISIBLE);
        mBeAboutToOverdue.setVisibility(View.GONE);
        mTvCoupon.setText("0");
    }

    /**
     * The Result wraps a Retrofit Response whose body may be null. Any missing layer, or a
     * sign-out while the request was in flight, discards the result. Failures leave the header as
     * it was.
     */
    private void checkVipStatus() {
        Logger.info(TAG, "checkVipStatus");
        HttpManager.getInstance().createService(VipApi.class).queryUserVipStatus()
                .compose(RxHelper.ioToMain())
                .subscribe(new BaseObserver<Response<ResponseBase<MemberAccount>>>(this) {
                    @Override
                    public void onFailure(Result<Response<ResponseBase<MemberAccount>>> response) {
                    }

                    // The child membership is this app's VIP (as VipModel reads it); its due time
                    // is in epoch seconds, shown as the VIP page shows it.
                    @Override
                    public void onSuccess(Result<Response<ResponseBase<MemberAccount>>> response) {
                        ResponseBase<MemberAccount> body = response.getData() == null ? null : response.getData().body();
                        if (body == null || body.getData() == null || !signedIn) {
                            return;
                        }
                        MemberAccount account = body.getData();
                        boolean vip = account.isHasChildVip();
                        mImgVipFlag.setVisibility(vip ? View.VISIBLE : View.GONE);
                        mClUserInfo.setBackgroundResource(vip ? R.drawable.bg_guardian_vip_1 : R.drawable.bg_guardian_vip_0);
                        mBtnVip.setText(vip ? R.string.text_member_renew : R.string.text_member_activate);
                        // For a member, the due time must be a numeric string for Long.parseLong;
                        // an empty due time shows the non-member text instead.
                        mTvVipHint.setText(vip && !TextUtils.isEmpty(account.getChildVipDueTime())
                                ? VipTabletProductFragment.formatMemberTime(Long.parseLong(account.getChildVipDueTime()))
                                : getString(R.string.text_member_non_member));
                    }
                });
    }

    /**
     * Example: three coupons in group 1, one of them about to expire, show "3" and make the
     * about-to-expire mark visible. Groups 4 and 3 are stored as the expired and used counts for
     * the coupon page. signedIn is checked again in the callback in case the user signed out
     * during the request.
     */
    private void reloadCoupons() {
        // Counts the user's coupons by group as the coupon page does; the unused ones show here,
        // and the about-to-expire mark while any of them is about to expire.
        if (!signedIn) {
            return;
        }
        new VipViewModel().queryCoupon2(new BaseObserver<CouponsBean<CouponType>>(this) {
            @Override
            public void onFailure(Result<CouponsBean<CouponType>> response) {
            }

            @Override
            public void onSuccess(Result<CouponsBean<CouponType>> response) {
                if (!signedIn) {
                    return;
                }
                List<Coupon> unused = CouponActivity.couponsOf(response.getData(), 1);
                couponCount = new CouponCount();
                couponCount.unusedCount = unused.size();
                couponCount.expiredCount = CouponActivity.couponsOf(response.getData(), 4).size();
                couponCount.usedCount = CouponActivity.couponsOf(response.getData(), 3).size();
                for (Coupon coupon : unused) {
                    couponCount.willExpireCount += coupon.isAboutToExpire() ? 1 : 0;
                }
                mTvCoupon.setText(String.valueOf(couponCount.unusedCount));
                mBeAboutToOverdue.setVisibility(couponCount.willExpireCount > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Assumes the host is a GuardianActivity; any other host makes the cast throw.
     */
    private GuardianActivity getGuardianActivity() {
        return (GuardianActivity) activity;
    }

    /**
     * Only stores the enabled flag; no tracking is done for this switch.
     */
    private void onPostureSwitchChanged(CompoundButton b, final boolean isChecked) {
        PostureDetector.setEnabled(activity, isChecked);
    }

    /**
     * Clears the stored user data through PrivacyModel for the activity, with argument 1.
     */
    private void onLogOffEvent(LogOffEvent event) {
        PrivacyModel.clearUserData(getActivity(), 1);
    }

    /**
     * ButterKnife wires these ids in onViewCreated. A case that returns early has the same effect
     * as break, since nothing follows the switch.
     */
    @OnClick({
            R.id.view_user,
            R.id.img_user,
            R.id.tv_logout,
            R.id.cl_child_info,
            R.id.cl_redeem_code,
            R.id.view_vip,
            R.id.cl_coupon_code,
            R.id.cl_third_part_Data,
            R.id.cl_permission_manager,
            R.id.cl_track_inventory,
            R.id.cl_help,
            R.id.cl_more,
            R.id.img_h5,
    })
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_user:
                // Signed-out taps on the header area do nothing; sign-in goes through the avatar
                // or the VIP row.
                if (signedIn) {
                    AccountUtils.INSTANCE.startSettings2();
                }
                break;
            case R.id.img_user:
                if (!signedIn) {
                    loginAccount();
                    trackClick("115.14.1.1.3002", "头像");
                }
                break;
            case R.id.view_vip:
                if (signedIn) {
                    Router.getInstance().build("/vip").navigation();
                    trackClick("115.14.1.1.3002", mBtnVip.getText().toString());
                } else {
                    loginAccount();
                }
                break;
            case R.id.cl_child_info:
                // The click is tracked before the sign-in check, so signed-out taps are counted
                // too.
                trackClick("115.14.1.1.3003", "填写信息");
                if (!signedIn) {
                    LoginDialogs.showLoginDialog(getContext(), R.string.signin_edit_child, null).show();
                    return;
                }
                if (null == childrenInfo) {
                    return;
                }
                // The same dialog is reused, with the latest childrenInfo loaded before each show.
                if (null == ageDialog) {
                    ageDialog = new AgeDialog(activity);
                    ageDialog.setListener(ageDialogListener);
                    ageDialog.setCancelable(false);
                }
                ageDialog.setChildInfo(childrenInfo);
                ageDialog.show();
                break;
            case R.id.cl_coupon_code: {
                if (!signedIn) {
                    LoginDialogs.showLoginDialog(getContext(), R.string.first_login2, null).show();
                    return;
                }
                // The counts from the last coupon load are passed as extras, or zeros if none has
                // succeeded yet.
                Router
                        .getInstance()
                        .build("/coupon")
                        .withInt("overdue", couponCount != null ? couponCount.expiredCount : 0)
                        .withInt("unuse", couponCount != null ? couponCount.unusedCount : 0)
                        .withInt("used", couponCount != null ? couponCount.usedCount : 0)
                        .navigation();
                // Tells onSupportVisible to reload coupons when the user comes back from the coupon
                // page.
                couponPageOpened = true;
                new TrackParamsBuilder()
                        .putTip("115.14.1.1.3004")
                        .putElementName("代金券")
                        .putElementType("btn")
                        .trackImmediate();
            }
            break;
            case R.id.cl_redeem_code:
                if (!signedIn) {
                    LoginDialogs.showLoginDialog(getContext(), R.string.first_login, null).show();
                    return;
                }
                Router.getInstance()
                        .build("/redeem_code")
                        .navigation();
                break;
            case R.id.tv_logout:
                Logger.debug(TAG, "click logout btn: " + signedIn);
                if (signedIn) {
                    trackClick("115.14.1.1.3006", "退出登录");
                    // The button labels are swapped: the cancel button carries the log-out text
                    // and the confirm button carries the cancel text. So cancel() is the path that
                    // calls logoutAccount(), and confirm() only records the click.
                    new CustomAlertDialog.Builder(getContext())
                            .setMessage(getContext().getString(R.string.guardian_confirm_logout))
                            .setLeftTitle(getContext().getString(R.string.guardian_logout))
                            .setRightTitle(getContext().getString(R.string.cancel))
                            .setCancelable2(false)
                            .setCallback(new CustomAlertDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    trackClick("115.14.4.1.5302", getContext().getString(R.string.cancel));
                                }

                                @Override
                                public void cancel() {
                                    trackClick("115.14.4.1.5302", getContext().getString(R.string.guardian_logout));
                                    logoutAccount();
                                    // signedIn is cleared here before onSignedOut so that pending
                                    // VIP and coupon callbacks discard their results.
                                    signedIn = false;
                                    onSignedOut();
                                }
                            })
                            .build()
                            .show();
                    // The dialog's exposure is tracked as soon as it is shown, whatever the user
                    // then picks.
                    EventTracker.instance.trackExpose(new TrackParamsBuilder().putTip("115.14.4.1.5297").getParams());
                } else {
                    trackClick("115.14.1.1.3006", "立即登录");
                    loginAccount();
                }
                break;
            case R.id.cl_permission_manager:
                startActivity(new Intent(activity, PermissionsManagerActivity.class));
                break;
            case R.id.cl_third_part_Data:
                Router.getInstance()
                        .build(UrlConfig.helpUrl)
                        .withString("orientation", "1")
                        .navigation();

                break;
            case R.id.cl_track_inventory:
                if (!signedIn) {
                    LoginDialogs.showLoginDialog(getContext(), R.string.first_login_inventory, null).show();
                    return;
                }
                // The account's logic token is passed along with the page URL.
                Router.getInstance()
                        .build(UrlConfig.userUrl)
                        .withString("token", AccountUtils.INSTANCE.getLogicToken())
                        .withString("orientation", "1")
                        .navigation();
                break;
            case R.id.cl_help:
                trackClick("115.14.1.1.3005", "帮助");
                Router.getInstance().build(UrlConfig.agreementUrl).navigation();
                trackHelpPageView();
                break;
            case R.id.cl_more:
                trackClick("115.14.1.1.3005", "更多");
                Router.getInstance().build("/guardian_more").navigation();
                break;
            case R.id.img_h5:
                // The settings are read again at click time, so a poster URL that is missing or
                // empty makes the tap do nothing.
                SettingBean settingBean = SettingCache.getInstance().getCachedSetting();
                if (null != settingBean && null != settingBean.commonSettings && !TextUtils.isEmpty(settingBean.commonSettings.parentCenterActivityUrl)) {
                    Router.getInstance()
                            .build(settingBean.commonSettings.parentCenterActivityUrl)
                            .navigation();
                }
        }
    }

    /**
     * Page id built into the push switch's tracking tip.
     */
    public String getPageId() {
        return "14";
    }
}
