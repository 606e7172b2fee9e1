/*
 * Appends the API level, raw device id, version digits, version name, user id and media code to
 * each request's query. The version values come from the package info read by the base class,
 * while the user id is looked up on every request.
 */
package interceptor;

import android.content.Context;

import app.core.PrefsUtils;
import app.media.MediaCodeResolver;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.utils.DeviceIdUtils;
import com.xiaomi.feature.account.AccountUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class VersionParamInterceptor extends BaseParamInterceptor {

    public static int apiLevel = PrefsUtils.getDefaultInt(AppConfig.getApplication(), "api_param_level", 1);

    private Context context;


    public VersionParamInterceptor(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns an empty string unless the account is signed in and has user info, so meid is always
     * sent, possibly empty.
     */
    public static String getUserId2() {
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        return (accountUtils.isSignedIn() && accountUtils.getUserInfo() != null) ?
                accountUtils.getUserInfo().getUserId() : "";
    }

    @Override
    public Request rewriteRequest(Request request) {
        HttpUrl url = request.url();
        HttpUrl httpUrl = url.newBuilder()
                .addQueryParameter("level", String.valueOf(apiLevel))
                .addQueryParameter("deviceid", DeviceIdUtils.getRawDeviceId(context))
                .addQueryParameter("ver", getVersionDigits())
                .addQueryParameter("codever", versionName)
                .addQueryParameter("meid", getUserId2())
                .addQueryParameter("ptf", String.valueOf(MediaCodeResolver.resolveMediaCode()))
                .build();
        return request.newBuilder()
                .url(httpUrl)
                .build();
    }


    /**
     * Splits the version name on dots and joins the pieces back together: 2.10.3 gives 2103.
     */
    public String getVersionDigits() {
        String[] split = versionName.split("\\.");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            builder.append(split[i]);
        }
        return builder.toString();
    }

}
