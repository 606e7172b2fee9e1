package interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import okhttp3.Request;

/**
 * Reads this app's package info once, so subclasses can put version and package values on
 * requests.
 */
public abstract class BaseParamInterceptor {
    protected int versionCode;

    protected String versionName;

    protected String packageName;

    public BaseParamInterceptor(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionCode = packageInfo.versionCode;
            this.versionName = packageInfo.versionName;
            this.packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public abstract Request rewriteRequest(Request request);
}
