package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.netstate.ConnectionMonitor;
import app.netstate.NetStateMonitor;
import app.netstate.NetUtil;
import app.netstate.WifiCapabilityManager;
import app.netstate.WifiUtils;

/**
 * The Wi-Fi band that a failed request's statistics carry: the manager scans when the device is on
 * Wi-Fi and tells a dual-band router from the scanned BSSIDs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiBandTest {

    @Before
    @After
    public void freshManagers() throws Exception {
        clear(WifiCapabilityManager.class, "instance");
        clear(NetStateMonitor.class, "instance");
        clear(ConnectionMonitor.class, "sInstance");
        clear(WifiUtils.class, "wifiManager");
    }

    @Test
    public void joiningADualBandRouterWhileTheManagerExistsGivesItsBand() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = NetUtil.getConnectivityManager(app);
        shadowOf(cm).setActiveNetworkInfo(null);
        WifiCapabilityManager manager = WifiCapabilityManager.getInstance(app);

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:f0");
        shadowOf(WifiUtils.getWifiManager(app)).setConnectionInfo(info);
        shadowOf(WifiUtils.getWifiManager(app)).setScanResults(Arrays.asList(
                scanResult("aa:bb:cc:dd:ee:f0"), scanResult("aa:bb:cc:dd:ee:f1")));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WifiCapabilityManager.BAND_DUAL, manager.getWifiDualBand());
    }

    private static ScanResult scanResult(String bssid) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        return result;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
