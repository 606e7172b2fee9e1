package detection;

import android.os.SystemClock;
import android.text.TextUtils;

import com.manager.EvroViaManager;

import app.netstate.WifiUtils;

/**
 * Checks that the Wi-Fi gave the device an address of its own.
 */
public class LocalIpDetector implements Detector {
    private DetectResult result;

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        DetectResult detect = new DetectResult();
        detect.setType(getType());
        String ip = WifiUtils.getIpAddress(EvroViaManager.getInstance().getContext());
        detect.setStatus(!TextUtils.isEmpty(ip) && !"0.0.0.0".equals(ip) ? 0 : -1);
        detect.setCostTime(SystemClock.elapsedRealtime() - start);
        result = detect;
    }

    @Override
    public int getType() {
        return 1002;
    }

    @Override
    public DetectResult getResult() {
        return result;
    }
}
