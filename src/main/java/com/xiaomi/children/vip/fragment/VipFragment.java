/*
 * Shows a member-info header at the top of a stream list and keeps it in step with sign-in state
 * and child-VIP status. onViewCreated inflates the header, sizes it, adds it to the adapter and
 * only then subscribes to bus events, since every later update writes into the header's view
 * fields. Sign-in, sign-out, bus events and becoming visible each lead into refreshLoginState,
 * showLoggedOutState, showUserInfo or onVipStatusChanged. The VIP status is fetched from VipApi
 * and applied on the main thread. Page views and join clicks are reported with fixed tracking
 * tips.
 */
package com.xiaomi.children.vip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.Result;
import com.fenrerex.http.RxHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.utils.ExposeTracker;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.home.ChildStreamFragment;
import com.xiaomi.children.home.NavigationBarTab;
import com.xiaomi.children.vip.event.JoinMemberShipEvent;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.talvorix.vip.bean.MemberAccount;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import analytics.EventTracker;

import params.TrackParamsBuilder;

import app.core.DisplayUtils;
import app.observer.BaseObserver;
import app.vip.VipApi;
import retrofit2.Response;

/**
 * Only the join button registers this class as its click listener, so onClick dispatches a single
 * id.
 */
public class VipFragment extends ChildStreamFragment implements View.OnClickListener {
    private ExposeTracker.ExposeMarker callback = new ExposeTracker.ExposeMarker() {
    };

    /**
     * Root of the header; it is also the view whose layout params adjustHeaderWidth rewrites.
     */
    private View memberInfoView;
    private RoundLinearLayout memberInfoRoot;
    private TextView loginTipView;
    private CircleImageView avatarView;
    private ImageView logoView;
    private TextView memberNameView;
    private TextView memberIdView;
    private TextView statusView;
    /**
     * Its current text is also sent as the tracked element name on each click.
     */
    private SuperButton joinButton;

    /**
     * The Bundle keys must match their readers: "feed_api" is read back in readArguments into
     * feedApi, while "params" is not read in this class.
     */
    public static VipFragment newInstance(NavigationBarTab.Entity param, String oriFrom) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putParcelable("params", param);
        args.putString("feed_api", oriFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header must exist before observeEvents, because the observers write into its views.
        initMemberInfoHeader();
        observeEvents();
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.back_to_start_view);
        setBackToStartView(lottieAnimationView);
    }

    // 顶部信息
    private void initMemberInfoHeader() {
        // Inflating against recyclerView without attaching gives the view layout params, which
        // adjustHeaderWidth reads and changes right after.
        memberInfoView = getLayoutInflater().inflate(R.layout.view_vip_member_info, recyclerView, false);
        memberInfoRoot = memberInfoView.findViewById(R.id.ll_vip_member_info_root);
        avatarView = memberInfoView.findViewById(R.id.vip_iv_member_avatar);
        logoView = memberInfoView.findViewById(R.id.vip_iv_logo);
        loginTipView = memberInfoView.findViewById(R.id.vip_tv_login_tip);
        memberNameView = memberInfoView.findViewById(R.id.vip_tv_member_name);
        statusView = memberInfoView.findViewById(R.id.vip_tv_status);
        memberIdView = memberInfoView.findViewById(R.id.vip_tv_member_id);
        joinButton = memberInfoView.findViewById(R.id.vip_btn_join);
        // The width is fixed before the header is handed to the adapter.
        adjustHeaderWidth();
        adapter.addHeaderView(memberInfoView, -1, 0);
        joinButton.setOnClickListener(this);
    }

    // 加入会员
    private void onJoinClicked() {
        // A signed-out tap starts sign-in instead of opening the VIP route; either way the click
        // is tracked below.
        if (!AccountUtils.INSTANCE.isSignedIn()) {
            AccountUtils.INSTANCE.startSignIn();
        } else {
            Router.getInstance()
                    .build("/vip")
                    .showLockView()
                    .navigation();
        }
        // The label is read after navigation starts, so a signed-out tap reports the sign-in text
        // set by showLoggedOutState.
        trackClick(joinButton.getText().toString());
    }

    private void observeEvents() {
        // Both observers are tied to this fragment's view lifecycle, so they need no manual removal.
        LiveEventBus.get(JoinMemberShipEvent.class).observe(getViewLifecycleOwner(), this::onJoinMembership);
        LiveEventBus.get(AccountEvent.UserInfo.class).observe(getViewLifecycleOwner(), this::onUserInfoChanged);
    }

    private void onJoinMembership(JoinMemberShipEvent e) {
        // Null events and events with isVip false are ignored; only a true flag triggers a fresh
        // status query.
        if (e != null && e.isVip()) {
            onVipStatusChanged();
        }
    }

    // vip状态变化
    private void onVipStatusChanged() {
        // The child membership is this app's VIP (as VipModel reads it), asked for afresh; its due
        // time is in epoch seconds, shown as the user centre shows it. Signed out by the time the
        // answer comes, the header keeps its signed-out state.
        HttpManager.getInstance().createService(VipApi.class).queryUserVipStatus()
                .compose(RxHelper.ioToMain())
                .subscribe(new BaseObserver<Response<ResponseBase<MemberAccount>>>(this) {
                    // A failed query leaves the header exactly as it was.
                    @Override
                    public void onFailure(Result<Response<ResponseBase<MemberAccount>>> response) {
                    }

                    @Override
                    public void onSuccess(Result<Response<ResponseBase<MemberAccount>>> response) {
                        // Each layer (result, HTTP response, body, data) may be missing, and any
                        // gap ends the update.
                        ResponseBase<MemberAccount> body = response.getData() == null ? null : response.getData().body();
                        if (body == null || body.getData() == null || !AccountUtils.INSTANCE.isSignedIn()) {
                            return;
                        }
                        MemberAccount account = body.getData();
                        // For example, a non-member gets no logo, the activate label and the
                        // non-member text; a member with an empty due time gets the renew label
                        // but still the non-member text.
                        boolean vip = account.isHasChildVip();
                        logoView.setVisibility(vip ? View.VISIBLE : View.GONE);
                        joinButton.setText(vip ? R.string.text_member_renew : R.string.text_member_activate);
                        // The due time is parsed as a long only when it is non-empty and the
                        // account is a member.
                        statusView.setText(vip && !TextUtils.isEmpty(account.getChildVipDueTime())
                                ? VipTabletProductFragment.formatMemberTime(Long.parseLong(account.getChildVipDueTime()))
                                : getString(R.string.text_member_non_member));
                    }
                });
    }

    private void onUserInfoChanged(AccountEvent.UserInfo event) {
        if (event == null) {
            return;
        }
        // Only status 402 refreshes the name, id and avatar; every other status is ignored.
        if (event.getStatus() == 402) {
            showUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_btn_join) {
            onJoinClicked();
        }
    }

    private void showLoggedOutState() {
        // Restores the signed-out look: plain background, only the login tip visible, and a blue
        // sign-in button.
        memberInfoRoot.setBackgroundResource(R.drawable.bg_vip_tab_normal);
        loginTipView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
        memberNameView.setVisibility(View.GONE);
        memberIdView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        joinButton.setText(R.string.signin);
        joinButton.setTextColor(getResources().getColor(R.color.color_0C80FF));
        // 显示默认头像
        avatarView.setImageResource(R.drawable.ic_user_default);
    }

    private void showUserInfo() {
        // Without user info nothing changes, not even the visibility of the name, id and status
        // views.
        if (AccountUtils.INSTANCE.getUserInfo() == null) {
            return;
        }
        // This method does not hide the login tip; refreshLoginState does that before calling it.
        joinButton.setTextColor(getResources().getColor(R.color.color_FF9B16));
        memberNameView.setVisibility(View.VISIBLE);
        memberIdView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);

        // The default avatar is shown while the image loads and also if loading fails.
        Glide.with(getContext())
                .load(AccountUtils.INSTANCE.getUserInfo().getAvatarAddress())
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(avatarView);
        memberNameView.setText(AccountUtils.INSTANCE.getUserInfo().getUserName());
        memberIdView.setText(AccountUtils.INSTANCE.getUserInfo().getUserId());
    }

    private void adjustHeaderWidth() {
        Logger.debug("VipFrament", "width ->" + DisplayUtils.getScreenWidth());
        ViewGroup.LayoutParams layoutParams = memberInfoView.getLayoutParams();
        // The header takes 19/50 of the screen width on a pad and 8/25 elsewhere. Multiplying
        // before dividing keeps integer precision: a 1080 px screen gives 1080*8/25 = 345 px.
        if (DeviceInfo.isPad(getContext())) {
            layoutParams.width = DisplayUtils.getScreenWidth() * 19 / 50;
        } else {
            layoutParams.width = DisplayUtils.getScreenWidth() * 8 / 25;
        }
        memberInfoView.setLayoutParams(layoutParams);
    }

    private void trackClick(String elementName) {
        new TrackParamsBuilder()
                .putTip("115.5.1.1.2978")
                .putElementType("btn")
                .putElementName(elementName)
                .track();
    }

    @Override
    protected String getPageTip() {
        return "115.5.0.1.2964";
    }

    @Override
    protected String getClickPageId() {
        return "115.5.2.1.2979";
    }

    @Override
    protected String getExposePageId() {
        return "115.5.2.1.2785";
    }

    @Override
    protected void onSignedIn(UserInfo user) {
        super.onSignedIn(user);
        // After the base handling, the header is rebuilt from the current account state.
        refreshLoginState();
    }

    private void refreshLoginState() {
        // Signed in: hide the tip, fill in the user data, then query VIP status, which may change
        // the button text again. Signed out: reset the header.
        if (AccountUtils.INSTANCE.isSignedIn()) {
            loginTipView.setVisibility(View.GONE);
            joinButton.setTextColor(getResources().getColor(R.color.color_FF9B16));
            showUserInfo();
            onVipStatusChanged();
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Switches off the empty view and pull-to-refresh, and reports that the list carries a header.
     */
    protected boolean isEmptyViewEnabled() {
        return false;
    }

    protected boolean isPullRefreshEnabled() {
        return false;
    }

    protected boolean hasHeaderView() {
        return true;
    }

    @Override
    protected void onResumeRefresh() {
        // A null or empty dataTag becomes "", giving the tip "115.5|.0.1.2755".
        String ref = TextUtils.isEmpty(dataTag) ? "" : dataTag;
        // Locale.US keeps the formatted tip independent of the device locale.
        String tip = String.format(Locale.US, "115.5|%s.0.1.2755", ref);
        EventTracker.INSTANCE.trackView(
                new TrackParamsBuilder().putTip(tip).getParams()
        );
        // A second page_view event carries the VIP and free-card flags currently held by the
        // VipModel singleton.
        new TrackParamsBuilder()
                .putBelongPage("VIP")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreeCardState())
                .trackEvent("page_view");
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle is dereferenced without a check, so arguments must be present, as newInstance
        // ensures.
        feedApi = bundle.getString("feed_api");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the page becomes visible while signed in, membership is fetched again; signed
        // out, nothing is fetched.
        if (AccountUtils.INSTANCE.isSignedIn()) {
            onVipStatusChanged();
        }
    }

    // 保留第一个条目（顶部信息），移除其余条目
    @Override
    protected void onReloadLoaded() {
        adapter.removeRange(1, adapter.getDataSize() - 1);
    }

    @Override
    protected void onSignedOut() {
        super.onSignedOut();
        // The header falls back to the signed-out look after the base handling.
        showLoggedOutState();
    }
}
