/*
 * Caches device facts read from Build and the runtime: CPU count, model, manufacturer, brand, and
 * a ROM name and vendor flags derived from them. IMEIs come from DeviceIdReader, are read only
 * when READ_PHONE_STATE is granted, and are exposed only as MD5 hashes; the literal string "null"
 * marks a value not yet found. Notch detection tries vendor probes through reflection or package
 * features and, on Android 9 and later, the window's DisplayCutout. setAppContext must run before
 * hasNotch, or before getEncodedImei is called without a context, because both fall back to the
 * stored context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.hash.Md5Utils;

public class DeviceInfo {
    private static int cpuCount;
    private static String model;
    private static String manufacturer;
    private static String brand;
    /**
     * The text "null", not a Java null, is the unset marker, so a lookup that finds nothing is
     * retried on the next call.
     */
    private static String firstImei = "null";
    private static String secondImei = "null";
    private static String encodedFirstImei = "null";
    private static String encodedSecondImei = "null";
    /**
     * notchChecked guards hasNotch, so the vendor probes run only on the first call.
     */
    private static boolean notchChecked;
    private static boolean hasNotch;

    private static Context appContext;

    public static void setAppContext(Context context) {
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    public static int getCpuCount() {
        // Zero means the count has not been read yet; availableProcessors returns at least 1, so
        // later calls reuse the cached value.
        return cpuCount > 0 ? cpuCount : (cpuCount = Runtime.getRuntime().availableProcessors());
    }

    /**
     * 获取硬件设备型号
     */
    public static String getModel() {
        if (model == null) {
            String modelStr = Build.MODEL;
            // The pattern removes every whitespace character, not just those at the ends, so
            // "Pixel 6 Pro" becomes "Pixel6Pro"; a null MODEL is cached as "".
            model = (modelStr != null) ? modelStr.trim().replaceAll("\\s*", "") : "";
        }

        return model;
    }

    /**
     * Android 设备厂商
     */
    public static String getManufacturer() {
        if (manufacturer == null) {
            manufacturer = Build.MANUFACTURER;
        }

        return manufacturer;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand() {
        if (brand == null) {
            brand = Build.BRAND;
        }

        return brand;
    }

    private static String getFirstImei(Context context) {
        // The permission check runs on every call, before the cache, so revoking the permission
        // makes this return "null" even after a value was cached.
        if (!device.DeviceInfo.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "null";
        }
        if ("null".equals(firstImei)) {
            try {
                // Takes index 0 of the unsorted list, whereas getSecondImei takes index 1 of the
                // sorted copy.
                List<String> imeiList = DeviceIdReader.getImeiList(context);
                if (imeiList != null && imeiList.size() > 0) {
                    firstImei = imeiList.get(0);
                }
            } catch (Exception e) {
            }
        }
        return firstImei;
    }

    private static String getSecondImei(Context context) {
        if (!device.DeviceInfo.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "null";
        }
        if ("null".equals(secondImei)) {
            try {
                List<String> imeiList = DeviceIdReader.getSortedImeiList(context);
                // Needs at least two entries; with only one IMEI the second value stays "null".
                if (imeiList != null && imeiList.size() > 1) {
                    secondImei = imeiList.get(1);
                }
            } catch (Exception e) {
            }
        }
        return secondImei;
    }

    /**
     * 获取编码后的 IMEI, index 为 0 或 1, 获取不到时返回 "null"
     */
    public static String getEncodedImei(Context context, int index) {
        // A null context falls back to the stored application context; with neither available,
        // nothing is read.
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            return "null";
        }
        if (index == 0) {
            // Only a found IMEI is hashed and cached; while the raw value is "null" the lookup
            // repeats on each call and "null" is returned unhashed.
            if ("null".equals(encodedFirstImei)) {
                String imei = getFirstImei(context);
                if (!"null".equals(imei)) {
                    encodedFirstImei = Md5Utils.md5ForString(imei);
                }
            }
            return encodedFirstImei;
        }
        if (index == 1) {
            if ("null".equals(encodedSecondImei)) {
                String imei = getSecondImei(context);
                if (!"null".equals(imei)) {
                    encodedSecondImei = Md5Utils.md5ForString(imei);
                }
            }
            return encodedSecondImei;
        }
        // Any index other than 0 or 1 yields "null".
        return "null";
    }

    public static String getRomName() {
        String romName = getManufacturer().toLowerCase();
        String brand = getBrand().toLowerCase();
        // Checks run in the order xiaomi, huawei, oppo, vivo against the lowercased manufacturer
        // or brand, and the first match wins; otherwise the lowercased manufacturer itself is
        // returned, so manufacturer "Google" gives "google".
        return romName.contains("xiaomi") || brand.contains("xiaomi") ? "xiaomi" :
                romName.contains("huawei") || brand.contains("huawei") ? "huawei" :
                        romName.contains("oppo") || brand.contains("oppo") ? "oppo" :
                                romName.contains("vivo") || brand.contains("vivo") ? "vivo" : romName;
    }

    /**
     * 是否小米
     */
    public static boolean isXiaomi() {
        // Unlike getRomName, this compares only the manufacturer and requires an exact match, so a
        // device whose brand alone is xiaomi does not count.
        return getManufacturer().equalsIgnoreCase("xiaomi");
    }

    /**
     * 是否华为
     */
    public static boolean isHuawei() {
        String brand = getBrand().toLowerCase();
        String manufacturer = getManufacturer().toLowerCase();
        // Substring matches on brand or manufacturer, so Honor devices also count as Huawei.
        return
                brand.contains("huawei") || brand.contains("honor") ||
                manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    /**
     * 是否是OPPO
     */
    public static boolean isOppo() {
        return getRomName().equalsIgnoreCase("oppo");
    }

    /**
     * 是否是vivo
     */
    public static boolean isVivo() {
        return getRomName().equalsIgnoreCase("vivo");
    }

    /**
     * 判断是否需要适配齐刘海
     */
    public static boolean hasNotch() {
        if (notchChecked) {
            return hasNotch;
        }
        // Probes run in the order vivo, oppo, huawei, xiaomi and stop at the first true; each one
        // swallows its own failures and returns false. The cached answer is kept even when it is
        // false, so setAppContext must have run before the first call.
        if (hasVivoNotch(appContext) || hasOppoNotch(appContext) ||
                hasHuaweiNotch(appContext) || hasXiaomiNotch(appContext)) {
            hasNotch = true;
        }
        notchChecked = true;
        return hasNotch;
    }

    private static boolean hasVivoNotch(Context context) {
        try {
            Class FtFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static isFeatureSupport method through reflection; a missing class or
            // method on other vendors' devices ends in false.
            return (boolean) method.invoke(FtFeature, 0x20);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }

    private static boolean hasOppoNotch(Context context) {
        try {
            // True only when the package manager reports this vendor system feature.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }

    private static boolean hasHuaweiNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is static, so reflection ignores the class object passed as the
            // receiver.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }

    private static boolean hasXiaomiNotch(Context context) {
        try {
            int result = 0;
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            // 参数类型
            Class[] typeParams = new Class[]{String.class, int.class};
            Method getInt = SystemProperties.getMethod("getInt", typeParams);
            // 参数
            Object[] params = new Object[]{"ro.miui.notch", 0};
            // Reads the integer system property with a default of 0; only the value 1 counts as a
            // notch.
            result = (Integer) getInt.invoke(null, params);
            return result == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }

    public static void checkNotch(Activity activity, final NotchCallback callback) {
        if (callback == null) {
            return;
        }
        // Exactly one callback method runs per call: the cached vendor result is checked first,
        // and below API 28, where DisplayCutout does not exist, no notch is reported.
        if (hasNotch()) {
            callback.onNotch();
            return;
        }
        // 9.0以上可直接调用api
        if (Build.VERSION.SDK_INT < 28) {
            callback.onNoNotch();
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // Posting defers the check until the decor view is attached and its root insets are
        // available, so in this path the callback arrives later on the main thread.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    // A cutout with no bounding rectangles is reported as no notch.
                    if (displayCutout.getBoundingRects().size() > 0) {
                        callback.onNotch();
                    } else {
                        callback.onNoNotch();
                    }
                } else {
                    callback.onNoNotch();
                }
            }
        });
    }

    /**
     * Implemented by callers of checkNotch; its methods may be called synchronously or later from
     * a runnable posted to the main thread.
     */
    public interface NotchCallback {
        void onNotch();

        void onNoNotch();
    }

}
