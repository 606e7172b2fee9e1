/*
 * Opens an installed app, or sends the user to an app market details page to get it.
 * openOrDownloadApp checks installation first. An installed app is launched through its launch
 * intent, and the launch is recorded in DbManager. Otherwise, when a network is present,
 * startMarketDownload builds a market deep link with MarketUrlBuilder and starts a VIEW activity
 * for it. Failures while starting the market are logged, not thrown.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.talvorix.utils.NetworkUtils;

public class AppDownloader {
    private static final String TAG = "h";

    /**
     * 启动应用市场
     */
    public static void startMarketDownload(final Context context, final String packageName) {
        try {
            // Checking the name here means build() always gets a non-empty id and so never returns
            // null, which gives Uri.parse a real link.
            if (TextUtils.isEmpty(packageName)) {
                KspLog.error(TAG, "packageName can not be null");
                return;
            }
            String downloadUrl = new MarketUrlBuilder()
                    .setAppId(packageName)
                    .setSenderPackageName(context.getPackageName())
                    .build();

            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(8388608);
            intent.addFlags(134217728);
            // Activities are ContextThemeWrapper subclasses; starting an activity from any other
            // context, such as the application context, needs a new task.
            if (!(context instanceof ContextThemeWrapper)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "startDownload error: ", e);
        }
    }

    public static void openOrDownloadApp(final Context context, final String packageName) {
        if (PackageStatus.isInstalled(context, packageName)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A package without a launchable activity yields a null intent, and then nothing is
            // launched or recorded.
            if (intent != null) {
                DbManager.INSTANCE.recordLaunch(packageName);
                context.startActivity(intent);
            }
        } else {
            // Offline, the user sees a network-error toast and the market is not opened.
            if (!NetworkUtils.isNetworkConnected(context)) {
                ToastUtils.getInstance().showText(context.getString(R.string.toast_network_error));
                return;
            }
            startMarketDownload(context, packageName);
        }
    }

    /**
     * Builds the market deep link as a query string. Only appId and senderPackageName have
     * setters, so every other field keeps its initial value.
     */
    public static class MarketUrlBuilder {
        private String appId;
        private String refSource = "otherApp";
        private String appClientId = "YOUR_APP_CLIENT_ID";
        private boolean startDownload;
        private boolean finishWhenDownload;
        private boolean finishWhenInstalled;
        private boolean finishWhenOpen;
        private boolean keepScreenOn;
        private boolean launchWhenInstalled;
        private String overlayStyle = "normal";
        private boolean startActivityWhenLocked;
        private String appSignature;
        private String nonce;
        private String extChannel;
        private String senderPackageName;

        public MarketUrlBuilder() {
        }

        public String build() {
            StringBuilder sb = new StringBuilder("mimarket://details/detailmini?");
            // An empty appId gives null. Otherwise eleven fixed keys always follow, with booleans
            // written as true or false, and the four optional keys are added only when set. For
            // example, appId com.a and sender com.b give
            // ...?id=com.a&ref=otherApp&...&StartActivityWhenLocked=false&senderPackageName=com.b.
            if (!TextUtils.isEmpty(this.appId)) {
                sb.append("id").append('=').append(this.appId);
                sb.append('&').append("ref").append('=').append(this.refSource);
                sb.append('&').append("appClientId").append('=').append(this.appClientId);
                sb.append('&').append("startDownload").append('=').append(this.startDownload);
                sb.append('&').append("finishWhenDownload").append('=').append(this.finishWhenDownload);
                sb.append('&').append("finishWhenInstalled").append('=').append(this.finishWhenInstalled);
                sb.append('&').append("finishWhenOpen").append('=').append(this.finishWhenOpen);
                sb.append('&').append("keepScreenOn").append('=').append(this.keepScreenOn);
                sb.append('&').append("launchWhenInstalled").append('=').append(this.launchWhenInstalled);
                sb.append('&').append("overlayStyle").append('=').append(this.overlayStyle);
                sb.append('&').append("StartActivityWhenLocked").append('=').append(this.startActivityWhenLocked);
                if (!TextUtils.isEmpty(this.appSignature)) {
                    sb.append('&').append("appSignature").append('=').append(this.appSignature);
                }

                if (!TextUtils.isEmpty(this.nonce)) {
                    sb.append('&').append("nonce").append('=').append(this.nonce);
                }

                // The key is written as ext_apkChannel even though the field is named extChannel.
                if (!TextUtils.isEmpty(this.extChannel)) {
                    sb.append('&').append("ext_apkChannel").append('=').append(this.extChannel);
                }

                if (!TextUtils.isEmpty(this.senderPackageName)) {
                    sb.append('&').append("senderPackageName").append('=').append(this.senderPackageName);
                }

                return sb.toString();
            } else {
                return null;
            }
        }

        public MarketUrlBuilder setAppId(String id) {
            this.appId = id;
            return this;
        }

        public MarketUrlBuilder setSenderPackageName(String packageName) {
            this.senderPackageName = packageName;
            return this;
        }
    }
}
