package com.xiaomi.kidspace.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Losing the network is reported once, with the state before and the last connected one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStatusMonitorTest {

    @Test
    public void reportsEachChangeOnceWithPreviousStates() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkStatusMonitor monitor = NetworkStatusMonitor.getInstance();
        monitor.init(app);
        List<String> seen = new ArrayList<>();
        monitor.addListener((cur, pre, preCon) -> seen.add(cur.state + "<" + pre.state + "/" + (preCon == null ? null : preCon.state)));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("DISCONNECTED<CONNECTED/CONNECTED"), seen);
    }
}
