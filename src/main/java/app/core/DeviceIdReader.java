/*
 * Resolves reflective handles once, at class load, to SystemProperties.get, the MIUI
 * TelephonyManagerEx default instance with its IMEI and MEID list getters, and
 * TelephonyManager.getImei(int). getSortedImeiList builds on getImeiList, which is the source
 * DeviceInfo reads identifiers from.
 */
package app.core;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通过反射准备 SystemProperties 与 MIUI TelephonyManagerEx 的 IMEI 相关方法.
 */
@Deprecated
public class DeviceIdReader {

    private static Method meidListGetter;

    private static Method imeiListGetter;
    private static Method imeiGetter;

    private static Method systemPropertyGetter;
    private static Object telephonyManagerEx;

    static {
        // Each lookup has its own try block, so a class missing on one platform leaves only that
        // field null without skipping the others.
        try {
            systemPropertyGetter = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> managerClass = Class.forName("miui.telephony.TelephonyManagerEx");
            telephonyManagerEx = managerClass.getMethod("getDefault").invoke(null);
            imeiListGetter = managerClass.getMethod("getImeiList");
            meidListGetter = managerClass.getMethod("getMeidList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imeiGetter = Class.forName("android.telephony.TelephonyManager").getMethod("getImei", int.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回排序后的 IMEI 列表副本, 列表为空时返回 null.
     *
     * @param context
     * @return
     * @throws SecurityException
     */
    public static List<String> getSortedImeiList(Context context) throws SecurityException {
        List<String> imeiList = getImeiList(context);
        if (imeiList == null || imeiList.size() == 0) {
            return null;
        }
        // Copying first means the sort never reorders the list returned by getImeiList; for
        // example, [B, A] comes back as a new list [A, B].
        List<String> ids = new ArrayList<>();
        ids.addAll(imeiList);
        if (ids.size() > 1) {
            Collections.sort(ids);
        }
        return ids;
    }

    /**
     * 当前总是返回 null.
     *
     * @param context
     * @return
     * @throws SecurityException
     */
    public static List<String> getImeiList(Context context) throws SecurityException {
        // getSortedImeiList and DeviceInfo both treat this null as no identifiers being available.
        return null;
    }


}
