/*
 * Runs a two-mode award dialog, where TYPE_LOGIN invites sign-in and TYPE_AWARD offers the claim,
 * with background and title drawn by updateView. In login mode the button starts sign-in, or
 * queries award status through the activity's OperationModel when the user is already signed in; a
 * sign-in event with status 0 triggers the same query. A status reply with an unclaimed award
 * switches to award mode, where the button claims it and toasts the outcome. Clicks, dismissals
 * and redraws are tracked with a user level from 0 to 2.
 */
package com.xiaomi.children.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.beans.VipStatus;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.home.OperationModel;
import com.xiaomi.children.home.beans.AwardBean;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.WindowUtils;

import params.TrackParamsBuilder;

import app.core.NetworkUtils;

import settings.SettingCache;

public class OperationDialog extends BaseDialog implements View.OnClickListener {
    private static String TAG = "OperationDialog";
    @BindView(R.id.tv_operation_title)
    TextView mTvOperationTitle;
    @BindView(R.id.btn_get)
    SuperButton mBtnGet;
    @BindView(R.id.cl_operation_bg)
    ConstraintLayout mClOperationBg;
    AppActivity activity;
    /**
     * Mode values for dialogType. dialogType starts at 0, which matches neither mode, so
     * updateView then changes no view.
     */
    public static int TYPE_LOGIN = 1;
    public static int TYPE_AWARD = 2;
    int dialogType;
    /**
     * Award info from the last successful status query. It picks the award background and title,
     * and the tracking type: "1" for a VIP user, else "2".
     */
    AwardBean awardBean;

    public OperationDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_operation, null);
        ButterKnife.bind(this, view);
        activity = (AppActivity) ownerActivity.get();
        setContentView(view);

        // The dismiss listener is set before initViews registers the sign-in observer, so each
        // registration has a matching removal on dismiss.
        updateView();
        initDismissListener();
        initViews();
        hideSystemUi();

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.btn_get)
    public void onViewClicked() {
        if (!NetworkUtils.isNetworkAvailable()){
            ToastUtils.showToastResId(R.string.no_network_tip);
            return;
        }
        if (dialogType == TYPE_LOGIN){
            if (AccountUtils.INSTANCE.isSignedIn()){
                observeAwardStatus();
            }else{
                AccountUtils.INSTANCE.startSignIn();
            }
        }else if (dialogType == TYPE_AWARD) {
            observeAwardClaim();
        }
        new TrackParamsBuilder()
                .putTipWithIdTwo("115.3.2.1.2948", String.valueOf(getUserVipLevel()))
                .putElementName("立即领取")
                .putState(String.valueOf(getUserVipLevel()))
                .track();
    }

    @Override
    public void show() {
        WindowUtils.setDarkStatusBar(getWindow());
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
    }

    private void observeAwardClaim() {
        // OperationModel is scoped to the activity, and the observer follows the activity's
        // lifecycle, not the dialog's.
        OperationModel model = new ViewModelProvider(activity).get(OperationModel.class);
        model.getOperationActivity().observe(activity, (status) -> onAwardClaimResponse(status));
    }

    /**
     * Held in one field so that onDismissed removes the same instance initViews registered.
     */
    private Observer<AccountEvent.SignIn> signInObserver = (e) -> onSignInEvent(e);

    private void onSignInEvent(AccountEvent.SignIn event) {
        // Only status 0 triggers the award status query; other sign-in results are ignored.
        if (event.getStatus() == 0){
            observeAwardStatus();
        }
    }

    private void onAwardClaimResponse(Resource<AwardBean> status) {
        // On success, the success toast shows only when data is present with receiveStatus true,
        // else the failed toast, and the dialog is dismissed either way. An error only logs a fail
        // event and keeps the dialog open.
        if(status.isSuccess()) {
            AwardBean data = status.data;
            if (data != null && data.receiveStatus) {
                ToastUtils.showToastResId(R.string.home_award_get_success);
            }else{
                ToastUtils.showToastResId(R.string.home_award_get_failed);
            }
            if(awardBean != null) {
                new TrackParamsBuilder().putTip("115.3.2.1.2937").putState("success").putType(awardBean.userVipStatus?"1":"2").trackEvent("new_gift");
            }
            if (isShowing())dismiss();
        }else if (status.isError()){
            if(awardBean != null) {
                new TrackParamsBuilder().putTip("115.3.2.1.2937").putState("fail").putType(awardBean.userVipStatus?"1":"2").trackEvent("new_gift");
            }
        }
    }

    private void observeAwardStatus() {
        OperationModel model = new ViewModelProvider(activity).get(OperationModel.class);
        model.queryOperation().observe(activity, (status) -> onAwardStatusResponse(status));
    }

    private void onDismissed(DialogInterface dialogInterface) {
        Logger.info(TAG, "onDismiss");
        LiveEventBus.get(AccountEvent.SignIn.class).removeObserver(signInObserver);
        new TrackParamsBuilder()
                .putTipWithIdTwo("115.3.2.1.2948", String.valueOf(getUserVipLevel()))
                .putElementName("关闭")
                .putState(String.valueOf(getUserVipLevel()))
                .track();
    }

    private void onAwardStatusResponse(Resource<AwardBean> status) {
        // For a successful query, an available award already received shows the already-got toast
        // and dismisses. An available award not yet received switches to award mode and redraws.
        // No data or no award shows the finished toast and dismisses. Non-success states are
        // ignored.
        if(status.isSuccess()) {
            AwardBean data = status.data;
            setAwardBean(data);
            if (data != null && data.awardStatus){
                if (data.receiveStatus){
                    ToastUtils.showToastResId(R.string.home_award_has_get);
                    if (isShowing()) dismiss();
                }else{
                    setDialogType(TYPE_AWARD);
                    updateView();
                }
            } else{
                ToastUtils.showToastResId(R.string.home_award_has_finished);
                if (isShowing())dismiss();
            }
        }
    }

    public void updateView() {
        // Login mode uses a fixed background, with the title from the cached settings when present
        // or a built-in string otherwise.
        if (dialogType == TYPE_LOGIN){
            SettingBean settings = SettingCache.getInstance().getCachedSetting();
            mClOperationBg.setBackgroundResource(R.drawable.ic_operation_3);
            if (settings != null) {
                mTvOperationTitle.setText(settings.awardDialogText);
            }else{
            mTvOperationTitle.setText(R.string.home_award_not_login_title);
            }
        }else if (dialogType == TYPE_AWARD){
            // With no award info yet, this returns before reporting exposure.
            if (awardBean == null) return;
            if (awardBean.userVipStatus){
                mClOperationBg.setBackgroundResource(R.drawable.ic_operation_1);
            }else{
                mClOperationBg.setBackgroundResource(R.drawable.ic_operation_2);
            }
            mTvOperationTitle.setText(awardBean.awardDialogText);
        }
        reportExposure();
    }

    private void reportExposure() {
        new TrackParamsBuilder()
                .putState(String.valueOf(getUserVipLevel()))
                .putTipWithIdTwo("115.3.2.1.2773", String.valueOf(getUserVipLevel()))
                .trackDelayed();
    }

    // 0: not signed in, 1: signed in without child vip, 2: signed in with child vip
    private int getUserVipLevel(){
        int type = 0;
        if (AccountUtils.INSTANCE.isSignedIn()){
            type = 1;
            VipStatus vipStatus = VipModel.getInstance().getVipStatus();
            // A signed-in user whose VIP status is unknown counts as level 1.
            if (vipStatus != null && vipStatus.hasChildVip) type = 2;
        }
        return type;
    }

    /** Hears the sign-in that the login mode's button starts (onDismissed stops hearing it). */
    public void initViews() {
        LiveEventBus.get(AccountEvent.SignIn.class).observeForever(signInObserver);
    }

    public void initDismissListener() {
        // onDismissed removes the sign-in observer and logs the close. It runs on every dismissal,
        // including those after a claim or status result.
        setOnDismissListener((dialogInterface)-> onDismissed(dialogInterface));
    }

    public void setAwardBean(AwardBean awardBean) {
        this.awardBean = awardBean;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }
}
