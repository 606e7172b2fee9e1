/*
 * Builds an inventory tracking payload for the signed-in user: device and app fields plus a data
 * list with one entry holding the event type and a count of "1". The payload is serialised to
 * JSON, turned into UTF-8 bytes and passed through DataEncoder. The encoded string is captured by
 * a RemoteDataResource whose fetchDataFromRemote calls TrackingApi.trackInventory. One instance is
 * created when the class loads and is reached through getInstance. report does nothing when no
 * user is signed in, and any exception raised inside it is caught and discarded, so the caller
 * never sees a failure.
 */
package tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.core.DeviceInfo;
import app.hash.DataEncoder;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.utils.DeviceIdUtils;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.library.utils.DeviceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InventoryTracker {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final InventoryTracker instance = new InventoryTracker();

    private InventoryTracker() {
    }

    public static InventoryTracker getInstance() {
        return instance;
    }

    /**
     * eventType becomes track_type in the only entry of the data list.
     */
    public void report(String eventType) {
        try {
            if (!AccountUtils.INSTANCE.isSignedIn()) {
                return;
            }

            Context context = CommonApplication.requireInstance();
            // Stays "" if the package lookup fails, so app_ver is then sent as an empty string.
            String appversion = "";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                appversion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("track_type", eventType);
            eventMap.put("count", "1");
            List<Map<String, String>> dataList = new ArrayList<>();
            dataList.add(eventMap);

            Map<String, Object> trackMap = new HashMap<>();
            trackMap.put("device_id", DeviceIdUtils.getEncryptedDeviceId(context));
            // uid is left out when there is no user info; getUserInfo is called twice, once for
            // the check and once for the id.
            if (AccountUtils.INSTANCE.getUserInfo() != null) {
                trackMap.put("uid", AccountUtils.INSTANCE.getUserInfo().getUserId());
            }
            trackMap.put("os_ver", getOsVersion());
            trackMap.put("model", DeviceInfo.getModel());
            trackMap.put("mac", DeviceUtils.getMacAddress(context));
            trackMap.put("app_ver", appversion);
            trackMap.put("data", dataList);

            // JSONObject(Map) turns the nested list and maps into a JSON array and objects, for
            // example "data":[{"track_type":"x","count":"1"}]; key order is not fixed because the
            // maps are HashMaps.
            JSONObject jsonObject = new JSONObject(trackMap);
            String jsonString = jsonObject.toString();
            // getBytes with a charset name can throw UnsupportedEncodingException, which the outer
            // catch handles.
            byte[] jsonBytes = jsonString.getBytes("utf-8");

            String encodedData = DataEncoder.encode(jsonBytes);
            // encodedData is effectively final, which lets the anonymous class capture it for the
            // data query parameter.
            new RemoteDataResource<Object, Object>() {

                @Override
                protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                    return HttpClientManager.getInstance()
                            .getService(TrackingApi.class)
                            .trackInventory(encodedData);
                }

            };
        } catch (Exception e) {
        }
    }

    /**
     * Returns the SDK level as a decimal string, for example 33 becomes "33".
     */
    private static String getOsVersion() {
        return Build.VERSION.SDK_INT + "";
    }

}
