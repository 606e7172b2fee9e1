/*
 * View model holding one deprecated static helper. The helper reads the raw device id and the
 * version name from the application object, and the ROM version from DeviceInfo, into locals.
 */
package com.mi.privacy.viewmodel;

import androidx.fragment.app.FragmentActivity;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.utils.DeviceIdUtils;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import device.AppVersionUtil;

import com.xiaomi.library.utils.DeviceInfo;

public class PrivacyModel extends BaseViewModel {

    @Deprecated
    public static void clearUserData(final FragmentActivity activity, int flag){
        String deviceId = DeviceIdUtils.getRawDeviceId(AppConfig.getApplication());
        String versionName = AppVersionUtil.getVersionName(AppConfig.getApplication());
        String romVersion = DeviceInfo.getRomVersion();
    }
}
