package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.setting.ResultCommonSetting;
import com.xiaomi.commonlib.http.NetResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.retry.RetryConfig;
import server.StandInServer;
import settings.SettingApi;

/**
 * The fenrerex client against the stand-in server: the remote settings arrive and are parsed,
 * a failing call is retried as often as RetryConfig allows and no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerRetryTest {

    @Test
    public void settingsArriveAndFailuresAreRetriedUpToTheLimit() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HttpManager.getInstance().init(RuntimeEnvironment.getApplication(), new HttpConfig.Builder()
                    .baseUrl(server.baseUrl())
                    .setEventListener(RetryConfig.newBuilder().setRetryCount(2).build())
                    .build());
            SettingApi api = HttpManager.getInstance().createService(SettingApi.class);

            NetResponse<ResultCommonSetting> first = api.fetchSettingInfo().blockingFirst();
            assertEquals(200, first.getCode());
            assertEquals(120, first.getData().getSettingSyncIntervalSec());
            assertNotNull(first.getData().getSystemWhitelistPackageList());
            assertEquals(1, server.received().size());

            // Two failures, then the third attempt succeeds (retry count 2).
            server.failNext("/api/edu/settings", 2);
            assertEquals(200, api.fetchSettingInfo().blockingFirst().getCode());
            assertEquals(4, server.received().size());

            // Three failures exhaust the retries: the caller gets the error after 3 attempts.
            server.failNext("/api/edu/settings", 3);
            try {
                api.fetchSettingInfo().blockingFirst();
                fail("expected the error after the last retry");
            } catch (RuntimeException expected) {
                assertEquals(7, server.received().size());
            }
        } finally {
            server.stop();
        }
    }
}
