/*
 * Works through a queue of remote uninstall requests, one app at a time. onCreate and onNewIntent
 * append a request built from the apps, app_name and admin_name extras. processNextRequest takes
 * the next request and either uninstalls its first package at once, when
 * MMKVGlobal.getJustUninstall2() is true, or shows a confirmation dialog. Dismissing the dialog
 * moves on to the next request or finishes the activity. reportUninstall sends each accepted or
 * declined package to the server.
 */
package com.miui.xm_base.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.miui.lib_arch.BaseSimpleActivity;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.MMKVGlobal;
import com.miui.lib_common.PushStatReporter;
import com.miui.lib_common.ToastUtils;
import com.miui.lib_common.UiUtils;
import com.miui.lib_net.RxHttpUtils;
import com.miui.xm_base.R;
import com.miui.xm_base.old.model.UninstallRequest;
import com.miui.xm_base.old.oldData.AppLabelUtils;
import com.miui.xm_base.old.oldVIew.AppControlManager;
import com.miui.xm_base.result.push.UninstallAppBodyData;

import app.admin.WardApplicationRequest;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import miuix.appcompat.app.AlertDialog;

public class UninstallActivity extends BaseSimpleActivity
{
    /**
     * Holds the dialog that was last shown, or null; onSaveInstanceState, the button callbacks and
     * the error path of reportUninstall read it.
     */
    private AlertDialog dialog;
    /**
     * The request whose package is being handled. uninstallApp and the dialog message read it, so
     * it must be set before either runs.
     */
    private UninstallRequest currentRequest;
    private Deque<UninstallRequest> pendingRequests;

    /**
     * The checked value goes to the builder together with the checkbox message, so a state
     * restored in onCreate reappears. OK stores dialog.o() through setJustUninstall and then
     * uninstalls, while Cancel reports the package as not enabled. Neither button advances the
     * queue; the dismiss listener does.
     */
    private void showUninstallDialog(boolean checked, String packageName) {
        Map<String, String> hashMap = new HashMap<>();
        PushStatReporter.syncStorage(true);
        hashMap.put("app_name", AppLabelUtils.getAppLabel(CommonApplication.getAppContext(), packageName));
        hashMap.put("app_package", packageName);
        AlertDialog.b builder = new AlertDialog.b(this);
        builder.G(R.string.uninstall_dialog_title);
        String string = getString(R.string.uninstall_dialog_message);
        builder.n(String.format(string, this.currentRequest.getAdminName(), AppLabelUtils.getAppLabel(CommonApplication.getAppContext(), packageName)));
        builder.g(false);
        builder.d(checked, getString(R.string.uninstall_dialog_checkbox_msg));
        builder.A(R.string.uninstall_dialog_ok, new DialogInterface.OnClickListener(){
            @Override 
            public void onClick(DialogInterface dialog, int which) {
                MMKVGlobal.setJustUninstall(UninstallActivity.this.dialog.o());
                UninstallActivity.this.uninstallApp(packageName);
                hashMap.put("click_content", "确定");
                hashMap.put("default_mode", UninstallActivity.this.dialog.o() ? "允许默认卸载" : "不允许默认卸载");
            }
        });
        builder.r(R.string.uninstall_dialog_cancel, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UninstallActivity.this.reportUninstall(false, packageName);
                hashMap.put("click_content", "取消");
                hashMap.put("default_mode", UninstallActivity.this.dialog.o() ? "允许默认卸载" : "不允许默认卸载");
            }
        });
        builder.w(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                // In dialog mode this is the only place that advances: it moves to the next
                // request or finishes when none is left. Later dialogs always start with checked
                // false.
                if (UninstallActivity.this.pendingRequests.isEmpty()) {
                    UninstallActivity.this.finishActivity();
                } else {
                    UninstallActivity.this.processNextRequest(false);
                }
            }
        });
        builder.c(false);
        AlertDialog alertDialog = builder.a();
        // Stored before show so the button callbacks and onSaveInstanceState can reach it.
        this.dialog = alertDialog;
        alertDialog.show();
    }

    /**
     * An empty queue finishes the activity. Requests with a null body or an empty appList are
     * skipped by recursion, so a run of such requests is used up in one call.
     */
    private void processNextRequest(boolean checked) {
        if (this.pendingRequests.isEmpty()) {
            finishActivity();
            return;
        }
        UninstallRequest request = this.pendingRequests.removeFirst();
        this.currentRequest = request;
        UninstallAppBodyData bodyData = request.getBodyData();
        if (bodyData == null || !UiUtils.isCollectionNotEmpty(bodyData.appList)) {
            processNextRequest(checked);
            return;
        }
        // Only the first package of each request is handled here.
        String pkgName = bodyData.appList.get(0);
        if (MMKVGlobal.getJustUninstall2()) {
            uninstallApp(pkgName);
        } else {
            showUninstallDialog(checked, pkgName);
        }
    }

    /**
     * On success the package is removed from the current request, a toast names the admin and app,
     * and the uninstall is reported as enabled. In auto mode both success and failure move on to
     * the next request; otherwise the dialog's dismiss listener does that. A failed uninstall is
     * not reported.
     */
    private void uninstallApp(String pkgName) {
        if (AppControlManager.uninstallApp(pkgName)) {
            this.currentRequest.getBodyData().appList.remove(pkgName);
            String appLabel = AppLabelUtils.getAppLabel(CommonApplication.getAppContext(), pkgName);
            ToastUtils.showMessage(UiUtils.getFormattedText(R.string.ntf_remote_uninstall_app_title, this.currentRequest.getAdminName(), appLabel));
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("app_name", appLabel);
            hashMap.put("app_package", pkgName);
            PushStatReporter.syncStorage(true);
            reportUninstall(true, pkgName);
            if (MMKVGlobal.getJustUninstall2()) {
                processNextRequest(true);
            }
        } else if (MMKVGlobal.getJustUninstall2()) {
            processNextRequest(true);
        }
    }

    /**
     * Sends a WardApplicationRequest for the package with the given enabled flag and ignores
     * success. On error it finishes only when the queue is empty and no dialog is showing, so an
     * error never cuts short a pending dialog or request.
     */
    private void reportUninstall(boolean enabled, String pkgName) {
        WardApplicationRequest request = new WardApplicationRequest();
        request.setUserId(MMKVGlobal.getCurDeviceId());
        request.setDeviceId(MMKVGlobal.getCurDeviceId());
        request.setEnabled(enabled);
        request.setPackageName(pkgName);
        RxHttpUtils.fromRequest(request).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (UninstallActivity.this.pendingRequests.isEmpty()
                        && (UninstallActivity.this.dialog == null || !UninstallActivity.this.dialog.isShowing())) {
                    UninstallActivity.this.finishActivity();
                }
            }
        });
    }

    @Override 
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue must exist before processNextRequest runs, because that method dereferences
        // it.
        this.pendingRequests = new ArrayDeque<>();
        Intent intent = getIntent();
        // An intent without app_name adds nothing, so processNextRequest finds the new queue empty
        // and finishes at once.
        if (intent.hasExtra("app_name")) {
            UninstallAppBodyData uninstallAppBodyData = (UninstallAppBodyData) intent.getSerializableExtra("apps");
            String mAppName = intent.getStringExtra("app_name");
            String mAdminName = intent.getStringExtra("admin_name");
            this.pendingRequests.addLast(new UninstallRequest(uninstallAppBodyData, mAppName, mAdminName));
            KaLogger.info("UninstallCheckDialogAct", "onCreate mAppName:" + mAppName + ",apps=" + uninstallAppBodyData);
        } else {
            KaLogger.info("UninstallCheckDialogAct", "onCreate intent has no key app_name");
        }
        // The restored value is true only when 1 was saved under key_checked_states; a fresh start
        // passes false.
        processNextRequest(savedInstanceState != null && savedInstanceState.getInt("key_checked_states", 0) == 1);
    }

    @Override 
    protected void onDestroy() {
        super.onDestroy();
        // The dismiss listener is removed first, so dismissing here neither advances the queue nor
        // calls finish during destruction.
        if (this.dialog != null) {
            this.dialog.setOnDismissListener(null);
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override 
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New requests are only queued here. They are handled when the current dialog is dismissed
        // or when auto mode reaches them.
        if (intent.hasExtra("app_name")) {
            UninstallAppBodyData uninstallAppBodyData = (UninstallAppBodyData) intent.getSerializableExtra("apps");
            String mAppName = intent.getStringExtra("app_name");
            String mAdminName = intent.getStringExtra("admin_name");
            this.pendingRequests.addLast(new UninstallRequest(uninstallAppBodyData, mAppName, mAdminName));
            KaLogger.info("UninstallCheckDialogAct", "onNewIntent mAppName:" + mAppName + ",apps=" + uninstallAppBodyData);
            return;
        }
        KaLogger.info("UninstallCheckDialogAct", "onNewIntent intent has no key app_name");
    }

    @Override 
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as 1 or 0 for onCreate to read back; with no dialog it is 0.
        outState.putInt("key_checked_states", this.dialog != null && this.dialog.o() ? 1 : 0);
    }

    private void finishActivity() {
        finish();
    }
}
