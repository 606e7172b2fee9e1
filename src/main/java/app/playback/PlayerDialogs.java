/*
 * Static helpers that build and show player dialogs and return them, so callers can dismiss them
 * later. Most helpers create a dialog, attach the caller's ConfirmCallback and call show before
 * returning. Several return null instead when the context is null. The exit confirmation also
 * records a tracking event for the current media.
 */
package app.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.children.video.dialog.NoNetTipDialog;
import com.xiaomi.children.video.dialog.NotWifiTipDialog;
import com.xiaomi.children.video.dialog.VipTipDialog;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog;

import params.TrackParamsBuilder;

public class PlayerDialogs {

    /**
     * Returns true when the user is not signed in, after showing the login dialog with no
     * callback; returns false when the user is signed in or the context is null.
     */
    public static boolean ensureLoggedIn(Context context) {
        if (context == null) {
            return false;
        }
        boolean isSignedIn = AccountUtils.INSTANCE.isSignedIn();
        if (!isSignedIn) {
            showLoginDialog(context, null);
        }
        return !isSignedIn;
    }

    public static void showExitConfirm(Context context, CustomAlertDialog.ConfirmCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("还有未练习的环节,确定要离开吗？")
                .setLeftTitle("取消")
                .setRightTitle("离开")
                .setCallback(callback)
                .build();
        // The dialog is shown before the media check, so it appears even when no media is current.
        dialog.show();
        MediaBean bean = MediaDataManager.getInstance().getCurrentMedia();
        if (bean == null) {
            return;
        }
        // The event is queued with trackDelayed and tagged with the current media's id and name.
        new TrackParamsBuilder()
                .putTipWithIdOne("115.37.0.1.14945", String.valueOf(bean.mediaid))
                .putAssetId(bean.mediaid + "")
                .putAssetName(bean.medianame)
                .trackDelayed();
    }

    /**
     * Needs a non-null context, because its strings are read before any check.
     */
    public static Dialog showLoginDialog(Context context, CustomAlertDialog.ConfirmCallback callback) {
        Dialog talvoRixCustomAlertDialog = new TalvoRixCustomAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.login_title))
                .setCancelText(context.getString(R.string.login_talvorix_cancel))
                .setConfirmText(context.getString(R.string.login_talvorix_confirm))
                .setMessage(context.getString(R.string.login_tips_talvorix))
                .setIconRes(R.drawable.ic_player_login)
                .setCancelable(true)
                .setCallback(new TalvoRixCustomAlertDialog.Callback() {
                    @Override
                    public void cancel() {
                        if (callback != null) {
                            // A null callback is allowed; every use of the callback here is
                            // null-checked.
                            callback.cancel();
                        }
                    }

                    @Override
                    public void confirm() {
                        // Sign-in starts only if the user is still signed out when confirm is
                        // pressed; the caller is notified afterwards.
                        if (!AccountUtils.INSTANCE.isSignedIn()) {
                            AccountUtils.INSTANCE.startSignIn();
                        }
                        if (callback != null) {
                            callback.confirm();
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal is reported to the caller as cancel.
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .build();
        talvoRixCustomAlertDialog.show();
        // The shown dialog is returned so the caller can dismiss it.
        return talvoRixCustomAlertDialog;
    }

    /**
     * Returns null without showing anything when the context is null.
     */
    public static Dialog showNoNetTip(Context context) {
        if (context == null) {
            return null;
        }
        NoNetTipDialog dialog = new NoNetTipDialog(context);
        dialog.show();
        return dialog;
    }

    public static NotWifiTipDialog showNotWifiTip(Context context, CustomAlertDialog.ConfirmCallback callBack) {
        if (context == null) {
            return null;
        }
        NotWifiTipDialog dialog = new NotWifiTipDialog(context);
        // The callback is set before show, so it is in place for the first user action.
        dialog.setCallBack(callBack);
        dialog.show();
        return dialog;
    }

    /**
     * Wraps the caller's callback so that a null callback is allowed.
     */
    public static Dialog showMicrophoneDialog(final Activity activity, final CustomAlertDialog.ConfirmCallback callback) {
        CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(activity)
                .setTitle("星河学堂想访问您的麦克风")
                .setMessage("用于测评并纠正宝贝的发音")
                .setRightTitle("好")
                .setLeftTitle("不允许")
                .setCallback(new CustomAlertDialog.ConfirmCallback() {

                    @Override
                    public void cancel() {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void confirm() {
                        if (callback != null) {
                            callback.confirm();
                        }
                    }
                })
                .build();
        alertDialog.show();
        return alertDialog;
    }

    public static VipTipDialog showVipTip(Context context, CustomAlertDialog.ConfirmCallback callBack, MediaDataHolder dataHolder, boolean isCancelable) {
        if (context == null) {
            return null;
        }
        VipTipDialog dialog = new VipTipDialog(context);
        // isCancelable is passed on as the dialog's dismiss-on-content-click setting.
        dialog.setDismissOnContentClick(isCancelable);
        dialog.setMediaDataHolder(dataHolder);
        dialog.setCallBack(callBack);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showVipTip with isCancelable true; the null check here repeats the one in
     * showVipTip.
     */
    public static VipTipDialog showVipTipCancelable(Context context, CustomAlertDialog.ConfirmCallback callBack, MediaDataHolder mediaDataHolder) {
        if (context == null) {
            return null;
        }
        return showVipTip(context, callBack, mediaDataHolder, true);
    }
}
