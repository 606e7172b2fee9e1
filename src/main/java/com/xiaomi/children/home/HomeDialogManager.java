/*
 * Runs the home screen's start-up dialogs as one chain, and reports the end through the
 * DismissListener. Each step starts the next from a callback or a dismiss listener.
 * checkUserPrivacy loads settings and may show a privacy upgrade dialog; then comes an infinite
 * card, at most once a day, for signed-out users, then the DialogBuilder dialog, then the award
 * check. That check shows a login or award OperationDialog, or finishes the chain. Both dialogs
 * are created lazily and reused.
 */
package com.xiaomi.children.home;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.mi.privacy.viewmodel.PrivacyModel;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.app.App;
import com.xiaomi.children.home.beans.AwardBean;
import com.xiaomi.children.home.dialog.InfiniteCardDialog;
import com.xiaomi.children.home.dialog.OperationDialog;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ObserverHub;
import com.xiaomi.library.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import params.TrackParamsBuilder;

import app.core.PrefsUtils;

import privacy.PrivacyDialogs;

import device.ActivityUtils;

import settings.SettingCache;

import app.core.AppContextHolder;

import dialogs.DialogBuilder;

public class HomeDialogManager {

    private final String TAG = "HomeDialogManager";

    /**
     * Kept after its first show and reused; its dismiss ends the chain.
     */
    private OperationDialog operationDialog;
    private InfiniteCardDialog infiniteCardDialog;
    private AppActivity activity;
    /**
     * May be null; notifyDismiss checks it before calling.
     */
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public HomeDialogManager(AppActivity activity, DismissListener dialogDismissListener) {
        this.activity = activity;
        this.dismissListener = dialogDismissListener;
    }

    /**
     * The builder gets onFirstDialogDismiss as its callback, which leads on to the award check.
     */
    private void showNextDialog() {
        DialogBuilder builder = new DialogBuilder(activity, this::onFirstDialogDismiss);
        builder.bindOwner(new OwnerBinding(this));
        builder.show();
    }


    private boolean isHomeActivity() {
        if (!ActivityUtils.isActivityValid(activity)) {
            return false;
        }
        return activity instanceof HomeActivity;
    }

    /**
     * A stamp three days old gives a difference of 259200000, within the limit. With no stamp, the
     * stored 0 makes the difference the full current time, so the result is false.
     */
    private boolean isFirstBootWithinWeek() {
        long time = PrefsUtils.getDefaultLong(CommonApplication.requireInstance(), "app_boot_first_time", 0);
        ObserverHub.info(TAG, "time " + time);

        // seven days in milliseconds
        return System.currentTimeMillis() - time <= 604800000L;
    }

    /**
     * Runs on each emission of the award query. Success with an award that is available but not
     * yet received shows the award dialog. Otherwise the chain finishes, after a toast if the
     * award was already received and the check came from a virtual IP. An error also finishes the
     * chain; other states, or a non-home activity, do nothing.
     */
    private void onAwardResult(boolean isFromVirtualIP, Resource<AwardBean> awardBeanResource) {

        if (isHomeActivity() && awardBeanResource.isSuccess()) {
            AwardBean awardBean = awardBeanResource.data;
            if (awardBean != null && awardBean.awardStatus && awardBean.receiveStatus && isFromVirtualIP) {
                ToastUtils.showToastResId(R.string.home_award_has_get);
            }

            if (awardBean != null && awardBean.awardStatus && !awardBean.receiveStatus) {
                showOperationDialog(awardBean, OperationDialog.TYPE_AWARD);
            } else {
                notifyDismiss();
            }
        } else if (isHomeActivity() && awardBeanResource.isError()) {
            notifyDismiss();
        }
    }

    /**
     * Null settings skip to the infinite card check. On a first run the empty stored value is
     * filled from the server, so the versions match and no dialog appears. A later change on the
     * server shows the upgrade dialog if upgrade text exists; without that text the chain
     * continues.
     */
    private void checkPrivacyVersion(SettingBean settingBean) {
        if (settingBean == null
                || settingBean.commonSettings == null) {
            checkInfiniteCard();
            return;
        }

        String privacyVersion = settingBean.commonSettings.privacyVersion;
        // no version stored locally yet: adopt the server's version
        if (TextUtils.isEmpty(PrefsUtils.getDefaultString(CommonApplication.requireInstance(), "sp_privacy_key", ""))
                && !TextUtils.isEmpty(privacyVersion)) {
            PrefsUtils.putDefaultString(CommonApplication.requireInstance(), "sp_privacy_key", privacyVersion);
        }

        String localPrivacyVersion = PrefsUtils.getDefaultString(CommonApplication.requireInstance(), "sp_privacy_key", "");
        ObserverHub.info(TAG, "privacyVersion = " + privacyVersion);
        ObserverHub.info(TAG, "localPrivacyVersion = " + localPrivacyVersion);

        if (!localPrivacyVersion.equals(privacyVersion)) {
            String privacyUpgradeInfo = settingBean.commonSettings.privacyUpgradeInfo;
            if (!TextUtils.isEmpty(privacyUpgradeInfo)) {
                showPrivacyUpgradeDialog(privacyUpgradeInfo, privacyVersion);
            } else {
                checkInfiniteCard();
            }

        } else {
            checkInfiniteCard();
        }
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Writes the current time only while the stored value is 0, so repeated calls keep the
     * earliest stamp.
     */
    public static void recordFirstBoot() {
        long time = PrefsUtils.getDefaultLong(CommonApplication.requireInstance(), "app_boot_first_time", 0);
        if (time == 0) {
            PrefsUtils.putDefaultLong(CommonApplication.requireInstance(), "app_boot_first_time", System.currentTimeMillis());
        }
    }


    /**
     * Records today's date string so that checkInfiniteCard skips the card for the rest of the
     * day.
     */
    private void showInfiniteCard(String currentDate) {
        if (infiniteCardDialog == null) {
            infiniteCardDialog = new InfiniteCardDialog(activity);
        }
        infiniteCardDialog.show();
        infiniteCardDialog.setOnDismissListener(this::onInfiniteCardDismiss);

        PreferencesUtils.putString4(AppContextHolder.getAppContext(), "home_infinitecard_date_key", currentDate);
    }

    /**
     * The card shows only when the cached switch is on, today's yyyyMMdd string differs from the
     * stored one, and the user is signed out. Null settings or any other case go straight to
     * showNextDialog.
     */
    private void checkInfiniteCard() {
        String lastDate = PreferencesUtils.getString3(AppContextHolder.getAppContext(), "home_infinitecard_date_key", "");

        SettingBean settingBean = SettingCache.getInstance().getCachedSetting();

        String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        ObserverHub.info(TAG, "lastDate = " + lastDate + " today = " + currentDate);
        boolean needShowInfiniteCard = settingBean != null && settingBean.activityUnlimitedCardSwitch && !lastDate.equals(currentDate);
        if (needShowInfiniteCard) {

            if (!AccountUtils.INSTANCE.isSignedIn()) {
                showInfiniteCard(currentDate);
            } else {
                showNextDialog();
            }

        } else {
            showNextDialog();
        }
    }

    /**
     * A dialog that is already showing is left alone. A null config, which the login case passes,
     * keeps any award set before.
     */
    private void showOperationDialog(AwardBean config, int dialogType) {
        if (operationDialog != null && operationDialog.isShowing()) {
            return;
        }

        if (operationDialog == null) {
            operationDialog = new OperationDialog(activity);
        }
        if (config != null) {
            operationDialog.setAwardBean(config);
        }

        operationDialog.setDialogType(dialogType);

        operationDialog.show();
        operationDialog.setOnDismissListener(this::onOperationDismiss);
    }

    /**
     * Confirming stores the version, continues the chain, tracks an event and clears user data;
     * cancelling exits the app.
     */
    private void showPrivacyUpgradeDialog(String message, String privacyVersion) {
        new PrivacyDialogs(activity).showPrivacyUpdateDialog(new CustomAlertDialog.ConfirmCallback() {

            @Override
            public void confirm() {
                PrefsUtils.putDefaultString(CommonApplication.requireInstance(), "sp_privacy_key", privacyVersion);
                checkInfiniteCard();
                new TrackParamsBuilder()
                        .putTip("115.0.0.0.2936")
                        .trackEvent("privacy");

                PrivacyModel.clearUserData(activity, 1);
            }

            @Override
            public void cancel() {
                App.exitApp();
            }

        }, message);
    }

    /**
     * Settings that turn the award dialog off end the chain; null settings don't. Signed-out users
     * within a week of first boot get the login dialog, and all others finish. Signed-in users
     * query OperationModel, observed with the activity as lifecycle owner, so results arrive later
     * in onAwardResult.
     */
    public void checkAwardDialogs(boolean isFromVirtualIP) {

        ObserverHub.info(TAG,"isSignIn " + AccountUtils.INSTANCE.isSignedIn());
        SettingBean settingBean = SettingCache.getInstance().getCachedSetting();
        if (settingBean != null && !settingBean.awardDialog) {
            notifyDismiss();
            return;
        }

        if (!AccountUtils.INSTANCE.isSignedIn()) {
            if (isFirstBootWithinWeek()) {
                showOperationDialog(null, OperationDialog.TYPE_LOGIN);
            } else {
                notifyDismiss();
            }
        } else {
            ViewModelProvider provider = new ViewModelProvider(activity);
            OperationModel operationModel = provider.get(OperationModel.class);
            operationModel.queryOperation().observe(activity, awardBeanResource -> {
                onAwardResult(isFromVirtualIP, awardBeanResource);
            });
        }
    }

    public void checkUserPrivacy() {
        ObserverHub.info(TAG, "checkUserPrivacy");
        SettingCache.getInstance().loadSetting(settingBean -> {
            checkPrivacyVersion(settingBean);
        }, true);
    }

    /**
     * Passes false, so the virtual IP toast never appears on this path.
     */
    private void onFirstDialogDismiss(DialogInterface dialog) {
        checkAwardDialogs(false);
    }

    private void onInfiniteCardDismiss(DialogInterface dialog) {
        showNextDialog();
    }

    private void onOperationDismiss(DialogInterface dialog) {
        notifyDismiss();
    }

}
