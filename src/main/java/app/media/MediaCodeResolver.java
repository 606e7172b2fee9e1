/*
 * Picks one of three fixed media codes. The kids_zone user agent is checked first, then a pad
 * device, and otherwise the default is returned.
 */
package app.media;

import android.text.TextUtils;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.library.utils.DeviceInfo;

public interface MediaCodeResolver {

    public static int resolveMediaCode() {
        String userAgent = DeviceInfo.getUserAgent();
        if (!TextUtils.isEmpty(userAgent) && userAgent.equals("kids_zone")) {
            return 13327;
        }

        if (DeviceInfo.isPad(AppConfig.getApplication())) {
            return 13304;
        }
        return 13301;
    }
}
