package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.fenrerex.http.HttpManager;
import com.manager.EvroViaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.request.HttpRequest;
import app.retry.RetryConfig;
import server.StandInServer;
import settings.SettingApi;

/**
 * The request statistics of the network diagnosis: with the fenrerex client configured through
 * EvroViaManager, each finished request's measurements go through the diagnosis pipeline to the
 * statistics consumer, a failed one with its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestStatisticsTest {

    @Before
    @After
    public void freshHttpManager() throws Exception {
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void eachRequestReachesTheStatisticsWithItsOutcome() throws Exception {
        StandInServer server = StandInServer.start(0);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        List<HttpRequest> seen = new CopyOnWriteArrayList<>();
        try {
            EvroViaManager manager = new EvroViaManager.Config()
                    .setAppContext(RuntimeEnvironment.getApplication())
                    .setStatistics(seen::add)
                    .setThreadPool(pool)
                    .apply();
            HttpManager.getInstance().init(RuntimeEnvironment.getApplication(), manager.genPwhttpConfigure()
                    .baseUrl(server.baseUrl())
                    .setEventListener(RetryConfig.newBuilder().setRetryCount(0).build())
                    .build());
            SettingApi api = HttpManager.getInstance().createService(SettingApi.class);

            assertEquals(200, api.fetchSettingInfo().blockingFirst().getCode());
            awaitCount(seen, 1);
            assertFalse(seen.get(0).toString(), seen.get(0).toString().contains("error:"));

            server.failNext("/api/edu/settings", 1);
            try {
                api.fetchSettingInfo().blockingFirst();
                fail("expected the server's failure");
            } catch (RuntimeException expected) {
                // the failure reaches the caller
            }
            awaitCount(seen, 2);
            assertTrue(seen.get(1).toString(), seen.get(1).toString().contains("error:"));
        } finally {
            pool.shutdownNow();
            server.stop();
        }
    }

    private static void awaitCount(List<?> list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, list.size());
    }
}
