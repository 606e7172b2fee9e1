package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.manager.EvroViaManager;
import com.pridelia.RssiDetect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.netstate.NetUtil;
import app.netstate.WifiUtils;
import detection.DiagnoseReport;

/**
 * A Wi-Fi diagnosis started through EvroViaManager: on Wi-Fi without an address of its own the
 * protocol stage reports "address" (1) and the diagnosis stops there; the report comes last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiDiagnosisTest {

    @Test
    public void aMissingAddressStopsAtTheProtocolStage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(NetUtil.getConnectivityManager(app)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        shadowOf(WifiUtils.getWifiManager(app)).setDhcpInfo(new DhcpInfo());
        ExecutorService pool = Executors.newSingleThreadExecutor();
        List<Object[]> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            messages.add(new Object[]{msg.what, msg.obj});
            return true;
        });

        new EvroViaManager.Config().setAppContext(app).setThreadPool(pool).apply().startDiagnose(handler);
        pool.shutdown();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, messages.size());
        assertEquals(101, messages.get(0)[0]);
        assertEquals(1, messages.get(0)[1]);
        assertEquals(109, messages.get(1)[0]);
        DiagnoseReport report = (DiagnoseReport) messages.get(1)[1];
        assertEquals(1, report.getProtocol());
        assertEquals(DiagnoseReport.NOT_DIAGNOSED, report.getLinkQuality());
    }

    /** Without Wi-Fi connection info there is no signal to score: the RSSI check fails. */
    @Test
    public void noConnectionInfoFailsTheRssiCheck() throws Exception {
        Field cached = WifiUtils.class.getDeclaredField("wifiManager");
        cached.setAccessible(true);
        cached.set(null, null);
        Context noWifi = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public Context getApplicationContext() { return this; }
            @Override public Object getSystemService(String name) {
                return Context.WIFI_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        new EvroViaManager.Config().setAppContext(noWifi).apply();
        RssiDetect rssiDetect = new RssiDetect();
        rssiDetect.run();
        cached.set(null, null);
        assertFalse(rssiDetect.getResult().isSuccess());
    }
}
