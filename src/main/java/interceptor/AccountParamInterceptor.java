/*
 * Adds client, device and account query parameters to each outgoing request, on top of the package
 * data that the base class reads. Per-request values such as the client timestamp are computed on
 * every call. Account tokens are attached only when the account holds them.
 */
package interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.core.PrefsUtils;

import com.miui.lib_common.DeviceUtils;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.feature.account.AccountUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class AccountParamInterceptor extends BaseParamInterceptor {

    public static int apiLevel = PrefsUtils.getDefaultInt(AppConfig.getApplication(), "api_param_level", 1);

    private Context context;


    public AccountParamInterceptor(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Request rewriteRequest(Request request) {
        HttpUrl url = request.url();
        // addQueryParameter appends rather than replaces, so a parameter already on the URL under
        // the same name ends up there twice.
        HttpUrl.Builder builder = url.newBuilder()
                .addQueryParameter("appversion", String.valueOf(versionCode))
                .addQueryParameter("ptf", "mipad")
                .addQueryParameter("andversion", String.valueOf(Build.VERSION.SDK_INT))
                .addQueryParameter("sysver", Build.VERSION.RELEASE)
                .addQueryParameter("clientts", String.valueOf(System.currentTimeMillis()))
                .addQueryParameter("oaid", DeviceUtils.getOaid(context))
                .addQueryParameter("level", "1");
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        // The logic token goes as token only when it is non-empty. The service token goes as st
        // only when the service token object exists and its token is non-empty.
        if (!TextUtils.isEmpty(accountUtils.getLogicToken())) {
            builder.addQueryParameter("token", accountUtils.getLogicToken());
        }
        if (accountUtils.getServiceToken() != null) {
            if (!TextUtils.isEmpty(accountUtils.getServiceToken().getToken())) {
                builder.addQueryParameter("st", accountUtils.getServiceToken().getToken());
            }
        }
        HttpUrl httpUrl = builder.build();
        return request.newBuilder()
                .url(httpUrl)
                .build();
    }
}
