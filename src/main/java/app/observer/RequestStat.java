/*
 * Decides whether a request outcome should be reported and assembles a map of metrics for it. Both
 * report methods return early on an empty event name or when isReportDisabled holds. Event names
 * get a "pw_" prefix. reportSuccess builds its map on the caller's thread. reportFailure also
 * applies a daily cap and gathers network, Wi-Fi and storage details on a background executor. The
 * cap keeps its state in the "homestaterr" SharedPreferences file, keyed by the current date.
 */
package app.observer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fenrerex.http.exception.PWException;
import com.fenrerex.netstatelib.NetType;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.network.ipcapture.OutIp;
import com.fenrerex.tvhome.network.ipcapture.OutIpHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.netstate.NetUtil;
import app.netstate.WifiCapabilityManager;
import app.netstate.WifiUtils;

import utils.AppContext;
import utils.NumberUtil;
import utils.PackageVersions;
import utils.StorageInfo;

import app.util.IoExecutor;

public class RequestStat {

    /**
     * Only "pw_home" is capped; it is produced from the event name "home". The counter is stored
     * under today's "yyyyMMdd" key. Below 30 the counter is incremented and false is returned. At
     * 30 it is left unchanged and true is returned, so the first 30 calls each day pass. For
     * example, a stored 29 becomes 30 and passes, and the next call reads 30 and is blocked.
     */
    private boolean isOverDailyLimit(final String eventName) {
        boolean result = false;
        if (!TextUtils.equals("pw_home", eventName)) {
            return result;
        }

        SharedPreferences sp = AppContext.getContext().getSharedPreferences("homestaterr", Context.MODE_PRIVATE);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(date);

        String lastDate = sp.getString("date", "");
        // On a date change the new date is stored and the previous day's counter is removed, so at
        // most one day's counter is kept. On first use the date is simply recorded.
        if (!TextUtils.isEmpty(lastDate)) {
            if (!TextUtils.equals(today, lastDate)) {
                PLog.debug("RequestStat", "delete old data");
                sp.edit().putString("date", today).commit();
                sp.edit().remove(lastDate).commit();
            }
        } else {
            sp.edit().putString("date", today).commit();
        }

        int errorCount = sp.getInt(today, 0);
        PLog.debug("RequestStat", today + " count is: " + errorCount);
        if (errorCount < 30) {
            errorCount++;
            sp.edit().putInt(today, errorCount).commit();

            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Get net type name
     * @return String of netType name
     */
    private String getNetTypeName(Context context) {
        // NONE becomes "none", ETHERNET "lan", WIFI "wifi" and NET_CELLULAR "wimax". Any other
        // type falls back to its toString.
        NetType netType = NetUtil.getNetType(context);
        String netTypeStr = "";
        if (netType == NetType.NONE) {
            netTypeStr = "none";
        } else if (netType == NetType.ETHERNET) {
            netTypeStr = "lan";
        } else if (netType == NetType.WIFI) {
            netTypeStr = "wifi";
        } else if (netType == NetType.NET_CELLULAR) {
            netTypeStr = "wimax";
        } else {
            netTypeStr = netType.toString();
        }
        return netTypeStr;
    }

    /**
     * 是否禁止上报
     *
     * @return true 禁止上报， false 允许上报
     */
    private boolean isReportDisabled() {
        // isStatEnabled always returns true, so this branch never returns. The result therefore
        // depends only on comparing the installed version code with the threshold from
        // parseIntOrMin; a version at or below the threshold disables reporting.
        if (!isStatEnabled() && !isOtherTvApp()) {
            return true;
        }

        int vCode = NumberUtil.parseIntOrMin("");
        int currVersion = PackageVersions.getVersionCode(AppContext.context);
        return currVersion <= vCode;
    }

    /**
     * The gates run in order: empty name, disabled reporting, then the daily cap. The cap is
     * checked on the prefixed name, so "home" is counted as "pw_home". A CALLER_NO_NET failure is
     * only logged here; it is still reported, with isConnected set to "0".
     */
    public void reportFailure(final String eventName, final PWException exception, final long startTs) {
        if (TextUtils.isEmpty(eventName)) {
            PLog.debug("RequestStat", "ignore this report!!");
            return;
        }

        if (isReportDisabled()) {
            PLog.debug("RequestStat", "ignore this report!!");
            return;
        }

        final String eventName2 = buildEventName(eventName);
        if (isOverDailyLimit(eventName2)) {
            return;
        }

        if(exception.getCode() == PWException.ERROR.CALLER_NO_NET){
            PLog.debug("RequestStat", "ignore reported fail caused by no_net_connected reason");
        }

        // startTs is captured, and elapsed time is measured when the task runs, so any queue delay
        // is included in timeMs.
        IoExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> failedMap = new HashMap<>();
                long responseTime = SystemClock.elapsedRealtime() - startTs;

                failedMap.put("timeMs",NumberUtil.longToString(responseTime));
                failedMap.put("netType", getNetTypeName(AppContext.getContext()));

                if(exception.getCode() == PWException.ERROR.CALLER_NO_NET){
                    failedMap.put("isConnected",  "0");
                }else{
                    failedMap.put("isConnected",  "1");
                }


                List<String> dnsList = NetUtil.getDnsServers2(AppContext.getContext());
                if (dnsList != null && !dnsList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    // Joins the servers with semicolons and trims the trailing one, so ["a", "b"]
                    // gives "a;b".
                    for (String dns : dnsList) {
                        sb.append(dns);
                        sb.append(";");
                    }
                    String dnsListStr = sb.toString();
                    if (dnsListStr.endsWith(";")) {
                        dnsListStr = dnsListStr.substring(0, dnsListStr.length() - 1);
                    }
                    PLog.debug("RequestStat", "dnsList = " + dnsListStr);
                    failedMap.put("dnsList", dnsListStr);
                }
                // Each outIp field is added only when it is non-empty, so keys can be missing
                // individually.
                OutIp outIp = OutIpHolder.getOutIp();
                if (outIp != null) {
                    String ip = outIp.getIp();
                    if (!TextUtils.isEmpty(ip)) {
                        failedMap.put("outIp", ip);
                    }
                    String port = outIp.getPort();
                    if (!TextUtils.isEmpty(port)) {
                        failedMap.put("outPort", port);
                    }
                    String xip = outIp.getXip();
                    if (!TextUtils.isEmpty(xip)) {
                        failedMap.put("xip", xip);
                    }
                }

                String cause = "";
                if (exception != null) {
                    failedMap.put("errcode", exception.getCode());
                    // The wrapped cause's toString is preferred over the exception's own message.
                    if (exception.getCause() != null) {
                        cause = exception.getCause().toString();
                    } else {
                        cause = exception.getMessage();
                    }
                    failedMap.put("cause", cause);

                    if (exception.getCode() == PWException.ERROR.HTTP_ERROR) {
                        int errCode = exception.getHttpCode();
                        failedMap.put("httpcode", "" + errCode);

                        PLog.debug("RequestStat", "request http error, error code: " + errCode + " error message: " + cause);
                    }
                }



                // Catches any exception from the device queries so it does not escape the
                // background task. Keys added before the failure remain in the map.
                try {
                    PLog.debug("RequestStat", "report fail on mi-stat3.0 for request: " + eventName2);
                    failedMap.put("request", eventName2);

                    String rspTimeRegion = NumberUtil.describeLatency(responseTime);
                    failedMap.put("timeRegion", rspTimeRegion);


                    //Start add wifi network report info
                    NetType netType = NetUtil.getNetType(AppContext.getContext());
                    // The Wi-Fi keys are added only when the network type, checked again at this
                    // point, is WIFI.
                    if(netType == NetType.WIFI){
                        failedMap.put("tv_band", WifiUtils.getChipType(AppContext.getContext()));
                        WifiCapabilityManager mWifiCapabilityManager = WifiCapabilityManager.getInstance(AppContext.getContext());
                        failedMap.put("wifi_band",mWifiCapabilityManager.getWifiDualBand());
                        failedMap.put("wifi_chip",NetUtil.getWifiChip());
                        failedMap.put("wifi_type",WifiUtils.getFreqType(AppContext.getContext()));
                        failedMap.put("wifi_speed",WifiUtils.getLinkSpeed(AppContext.getContext()));
                        failedMap.put("wifi_signal",WifiUtils.getSignalStrength(AppContext.getContext()));
                    }
                    // isIcntvLicense always returns false, so tv_license is always "gitv".
                    boolean isgitvlisence =  isIcntvLicense();
                    String tv_license = isgitvlisence ? "icntv" : "gitv";
                    failedMap.put("tv_license",tv_license);

                    float availStrorage = StorageInfo.getDataAvailableMb();
                    float totalStorage = StorageInfo.getInternalStorageMb();
                    failedMap.put("available_size",availStrorage);
                    failedMap.put("total_size",totalStorage);
                    //End for wifi network report info

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs synchronously on the caller's thread and has no daily cap.
     */
    public void reportSuccess(String eventName, long startTs) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (isReportDisabled()) {
            return;
        }

        String eventName2 = buildEventName(eventName);

        Map<String, Object> successMap = new HashMap<>();
        try {
            PLog.debug("RequestStat", "report success on mi-stat3.0 for request: " + eventName2);
            successMap.put("request", eventName2);

            long responseTime = SystemClock.elapsedRealtime() - startTs;
            // The timing keys are added only for a non-negative elapsed time; the request name and
            // license are added in either case.
            if (responseTime >= 0) {
                successMap.put("timeMs", NumberUtil.longToString(responseTime));
                String rspTimeRegion = NumberUtil.describeLatency(responseTime);
                successMap.put("timeRegion", rspTimeRegion);
            }
            boolean isgitvlisence =  isIcntvLicense();
            String tv_license = isgitvlisence ? "icntv" : "gitv";
            successMap.put("tv_license",tv_license);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prefixes the name, so "home" becomes "pw_home", the only name the daily cap checks.
     */
    private String buildEventName(String pkg) {
        return "pw_" + pkg;
    }

    private boolean isIcntvLicense() {
        return false;
    }

    private boolean isStatEnabled() {
        return true;
    }

    /**
     * True only when this process runs under the given package name. It is consulted only when
     * isStatEnabled is false.
     */
    private boolean isOtherTvApp(){
       return TextUtils.equals(AppContext.context.getPackageName(),"com.fenrerex.tvhome.othertv");
    }
}
