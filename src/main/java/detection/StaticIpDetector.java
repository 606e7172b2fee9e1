package detection;

import android.net.wifi.WifiConfiguration;
import android.os.SystemClock;

import com.manager.EvroViaManager;

import app.netstate.WifiUtils;

/**
 * Checks the Wi-Fi's network parameters: it passes when the current network's addresses are
 * assigned by DHCP, and fails when they are set by hand (a static IP) or cannot be read.
 */
public class StaticIpDetector implements Detector {
    private DetectResult result;

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        DetectResult detect = new DetectResult();
        detect.setType(getType());
        int status = -1;
        WifiConfiguration config = WifiUtils.getCurrentConfiguration(EvroViaManager.getInstance().getContext());
        if (config != null) {
            try {
                status = "DHCP".equals(String.valueOf(WifiUtils.getIpAssignment(config))) ? 0 : -1;
            } catch (Exception e) {
                status = -1;
            }
        }
        detect.setStatus(status);
        detect.setCostTime(SystemClock.elapsedRealtime() - start);
        result = detect;
    }

    @Override
    public int getType() {
        return 1003;
    }

    @Override
    public DetectResult getResult() {
        return result;
    }
}
