package app.notify;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.admin.CmdSuccessfullyExecutedRequest;
import app.model.ValueHolder;
import app.push.model.AlertMessage;
import app.push.model.ChatMessage;
import app.push.model.NoticeMessage;
import app.push.model.PayloadBase;
import app.push.model.PushMessage;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.MMKVGlobal;
import com.miui.lib_net.RxHttpUtils;

import com.miui.xm_base.result.data.ContinuousLimitInfo;
import com.miui.xm_base.result.data.DeviceLimitInfo;
import com.miui.xm_base.result.push.GenericPushInfo;

/**
 * Base class for push handlers. Subclasses override the empty hooks, and execute decides the order
 * they run in.
 */
public class PushTask<T extends PayloadBase> {
    protected final String tag = this.getClass().getSimpleName();
    protected T data;
    protected Context context;
    /**
     * Stays null when the two-argument constructor is used, and then no acknowledgement is sent.
     */
    protected String key = null;

    protected void onPrepare() {

    }

    protected void onNotify() {

    }

    public PushTask(Context context, T data, String key) {
        this.context = context;
        this.data = data;
        this.key = key;
    }

    public PushTask(Context context, T data) {
        this.context = context;
        this.data = data;
    }

    @SuppressLint("CheckResult")
    protected void notifyRemote() {
        // Only tasks built with a key (the command's flow number) report back, for this account
        // and device.
        if (key != null) {
            CmdSuccessfullyExecutedRequest request = new CmdSuccessfullyExecutedRequest();
            request.setUserId(MMKVGlobal.getCur_account_user_id());
            request.setDeviceId(MMKVGlobal.getCurDeviceId());
            request.setFlowNum(key);
            // Fire-and-forget: execute does not wait for the result, and success or failure is
            // only logged. The returned Disposable is dropped, which is why CheckResult is
            // suppressed.
            RxHttpUtils.fromRequestAs(request, ValueHolder.class).subscribe(this::onRemoteSuccess, this::onRemoteError);
        }
    }

    private void onRemoteSuccess(ValueHolder holder) throws Throwable {
        KaLogger.debug(tag, "notifyRemote success");
    }

    private void onRemoteError(Throwable throwable) throws Throwable {
        KaLogger.errorWithThrowable(tag, "notifyRemote error ", throwable);
    }

    /**
     * Final so the order stays fixed: policy first, then the subclass hooks, then the
     * acknowledgement. If a hook throws, notifyRemote is not reached.
     */
    public final void execute() {
        writePolicy();

        onPrepare();
        onNotify();
        notifyRemote();
    }

    protected void writePolicy() {
        // Only these payload types have their raw JSON forwarded to the control provider. Any
        // other type skips the write.
        if (this.data instanceof GenericPushInfo
                || this.data instanceof ContinuousLimitInfo
                || this.data instanceof ChatMessage
                || this.data instanceof AlertMessage
                || this.data instanceof DeviceLimitInfo
                || this.data instanceof NoticeMessage
                || this.data instanceof PushMessage
        ) {
            try {
                KaLogger.debug(tag, "writePolicy: ==> " + data.pushJson);
                Uri uri = Uri.parse("content://com.xiaomi.misettings.usagestats.ControlProvider");
                Bundle bundle = new Bundle();
                bundle.putString("data", data.pushJson);
                // An unstable client means the provider process dying does not also kill this
                // process.
                ContentProviderClient client = CommonApplication.getAppContext().getContentResolver().acquireUnstableContentProviderClient(uri);
                if (client != null) {
                    try {
                        client.call("control", null, bundle);
                    } finally {
                        client.release();
                    }
                } else {
                    KaLogger.error(tag, "writePolicy error: ==> remote proccess is dying");
                }
            } catch (Exception e) {
                KaLogger.error(tag, "writePolicy error: ==> " + e.getMessage());
            }
        }

    }

}
