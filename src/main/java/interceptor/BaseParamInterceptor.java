package interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads this app's package info once, so subclasses can put version and package values on
 * requests; as a client's interceptor it sends each request as rewriteRequest rewrites it.
 */
public abstract class BaseParamInterceptor implements Interceptor {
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

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(rewriteRequest(chain.request()));
    }
}
