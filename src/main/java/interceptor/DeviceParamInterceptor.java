/*
 * Appends the API level, version name, media code, a device id and, once known, the child's age
 * and gender to each request. Child data arrives through a LiveEventBus subscription made in the
 * constructor. It is written and read under the instance lock, so event delivery and request
 * threads see age and gender as a consistent pair. A marker query parameter chooses which device
 * id is sent.
 */
package interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.utils.DeviceIdUtils;
import com.xiaomi.library.utils.DateUtils;
import com.xiaomi.library.utils.DeviceInfo;

import app.core.PrefsUtils;
import app.media.MediaCodeResolver;

import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class DeviceParamInterceptor extends BaseParamInterceptor {

    public static int apiLevel = PrefsUtils.getDefaultInt(AppConfig.getApplication(), "api_param_level", 1);

    private int gender;
    private int age;
    private Context context;

    public DeviceParamInterceptor(Context context) {
        super(context);
        this.context = context;
        // observeForever ties the subscription to no lifecycle owner, so it stays active for as
        // long as the bus holds it.
        LiveEventBus.get(ChildrenInfo.class).observeForever(this::onChildInfoChanged);

    }

    private synchronized void onChildInfoChanged(ChildrenInfo info) {
        if (info != null) {
            gender = info.gender;
            // A null event clears both values. A birthday of zero or less updates the gender but
            // keeps the earlier age.
            if (info.birthday > 0) {
                int[] fields = DateUtils.toFields(new Date(info.birthday));
                if (fields != null) {
                    // Only the first field returned by DateUtils.toFields is kept as the age. A
                    // null result keeps the earlier age.
                    age = fields[0];
                }
            }
        } else {
            gender = 0;
            age = 0;
        }
    }

    @Override
    public Request rewriteRequest(Request request) {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl
                .newBuilder()
                .addQueryParameter("level", String.valueOf(apiLevel))
                .addQueryParameter("codever", versionName)
                .addQueryParameter("ptf", String.valueOf(MediaCodeResolver.resolveMediaCode()));
        synchronized (this) {
            // Age and gender are sent together, and only for a positive age, so a child with no
            // usable birthday adds neither.
            if (age > 0) {
                builder.addQueryParameter("age", String.valueOf(age))
                        .addQueryParameter("gen", String.valueOf(gender));
            }
        }
        // app_user_mode=1 switches to the other device id and is stripped from the request
        String userModeValue = httpUrl.queryParameter("app_user_mode");
        if (!TextUtils.isEmpty(userModeValue)&&userModeValue.equals(String.valueOf(1))){
            builder.addQueryParameter("deviceid", DeviceIdUtils.getVisitorDeviceId(context));
            builder.removeAllEncodedQueryParameters("app_user_mode");
        }else{
            builder.addQueryParameter("deviceid", DeviceInfo.getHashedMacAddress(context));
        }
        HttpUrl url = builder.build();
        return request.newBuilder()
                .url(url)
                .build();
    }
}
