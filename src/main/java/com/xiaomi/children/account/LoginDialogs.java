/*
 * Builds the two-button login prompt. buildDialog fills the title and message from string
 * resources, using empty text when either is null, and makes the dialog non-cancelable.
 * showLoginDialog is the plain case with the login title and no listener. Confirm either starts
 * sign-in directly or first shows a lock screen, depending on whether a listener was passed.
 */
package com.xiaomi.children.account;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import app.lockscreen.LockScreenView;

import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;

import lockview.LockViewImpl;

public class LoginDialogs {
    public static CustomAlertDialog buildDialog(Context context, @StringRes Integer message, @StringRes Integer title, CustomAlertDialog.ConfirmCallback confirmCallback, View.OnClickListener onClickListener) {
        CustomAlertDialog build = new CustomAlertDialog.Builder(context)
                .setTitle(title != null ? context.getString(title) : "")
                .setMessage(message != null ? context.getString(message) : "")
                .setLeftTitle(context.getString(R.string.mine_birthday_dialog_cancel))
                .setRightTitle(context.getString(R.string.vip_login))
                .setCancelable2(false)
                .setCallback(new CustomAlertDialog.ConfirmCallback() {
                    @Override
                    public void cancel() {
                        // Cancel just forwards to the caller's callback when one was given.
                        if (confirmCallback != null) {
                            confirmCallback.cancel();
                        }
                    }

                    @Override
                    public void confirm() {
                        // Only whether the listener is present matters, since it is never invoked.
                        // With a listener, sign-in waits for the lock screen's result, but
                        // confirmCallback.confirm runs right after the lock screen is shown,
                        // before that result arrives.
                        if (onClickListener != null) {
                            LockScreenView miLockView = new LockViewImpl(context);
                            miLockView.setListener(confirmed -> signInIfConfirmed(confirmed));
                            miLockView.show();
                            if (confirmCallback != null) {
                                confirmCallback.confirm();
                            }
                        } else {
                            AccountUtils.INSTANCE.startSignIn();
                            if (confirmCallback != null) {
                                confirmCallback.confirm();
                            }
                        }
                    }

                    // Lock-screen result handler: a false result starts no sign-in.
                    private static void signInIfConfirmed(boolean confirmed) {
                        if (confirmed) {
                            AccountUtils.INSTANCE.startSignIn();
                        }
                    }
                })
                .build();
        return build;
    }

    public static CustomAlertDialog showLoginDialog(Context context, @StringRes Integer message, CustomAlertDialog.ConfirmCallback signDialogListener) {
        // Passing null as the listener makes confirm start sign-in directly, without the lock
        // screen.
        return buildDialog(context, message, R.string.to_login, signDialogListener, null);
    }

}
