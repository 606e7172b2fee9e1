package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.commonlib.http.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import server.StandInServer;
import tracking.TrackingApi;

/**
 * The commonlib client (HttpClientManager) and DataResource's cache rule against the stand-in
 * server: a fetched answer is kept per user, a
 * DataResource answers from the kept copy without a request, a RemoteDataResource always asks, and
 * a failed request falls back to the kept copy before the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataResourceCacheTest {
    /** The main thread's queue: states are delivered once the test observes. */
    private static final List<Runnable> MAIN = new ArrayList<>();
    private StandInServer server;
    private TrackingApi api;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        HttpClientManager.getInstance().init(server.baseUrl(), false,
                Collections.<Interceptor>singletonList(new CommonInterceptor()));
        api = HttpClientManager.getInstance().getService(TrackingApi.class);
        DataResource.init(MAIN::add, Runnable::run, new DataResource.ParamsProvider() {
            @Override
            public String getUserId() {
                return "u1";
            }

            @Override
            public String[] getExcludedParams() {
                return new String[]{"ts"};
            }
        }, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keptCopyIsUsedUntilRemoteIsRequired() {
        List<ResultWrapper<Object>> remote = collect(new RemoteDataResource<Object, Object>() {
            @Override
            protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                return api.trackInventory("first");
            }

            @Override
            protected String getCacheKey() {
                return "/api/track/inventory?ts=1";
            }
        }.saveDataToLocal(true).getResult());
        ResultWrapper<Object> last = remote.get(remote.size() - 1);
        assertTrue(String.valueOf(remote), last.isSuccess());
        assertEquals(1.0, ((Map<?, ?>) last.data).get("count"));
        assertEquals(1, server.received().size());

        // Same key once the excluded "ts" is dropped: answered from the kept copy, no request.
        List<ResultWrapper<Object>> local = collect(new DataResource<Object, Object>() {
            @Override
            protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                return api.trackInventory("second");
            }

            @Override
            protected String getCacheKey() {
                return "/api/track/inventory?ts=2";
            }
        }.saveDataToLocal(true).getResult());
        assertTrue(local.get(local.size() - 1).isSuccess());
        assertEquals(1.0, ((Map<?, ?>) local.get(local.size() - 1).data).get("count"));
        assertEquals(1, server.received().size());

        // A failing server: the kept copy comes first, then the error with the server's code.
        server.failNext("/api/track/inventory", 1);
        List<ResultWrapper<Object>> failed = collect(new RemoteDataResource<Object, Object>() {
            @Override
            protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                return api.trackInventory("third");
            }

            @Override
            protected String getCacheKey() {
                return "/api/track/inventory";
            }
        }.saveDataToLocal(true).postLocalDataOnFetchRemoteDataFail(true).getResult());
        assertEquals(Status.LOCALDATA, statusOf(failed.get(failed.size() - 2)));
        ResultWrapper<Object> error = failed.get(failed.size() - 1);
        assertTrue(error.isError());
        assertEquals(500, error.getException().getCode());
    }

    private static Status statusOf(ResultWrapper<Object> w) {
        return w.isSuccess() ? Status.SUCCESS : w.isError() ? Status.ERROR : w.isLoading() ? Status.LOADING : Status.LOCALDATA;
    }

    private static List<ResultWrapper<Object>> collect(LiveData<ResultWrapper<Object>> data) {
        List<ResultWrapper<Object>> seen = new ArrayList<>();
        data.observeForever(seen::add);
        while (!MAIN.isEmpty()) {
            MAIN.remove(0).run();
        }
        return seen;
    }
}
