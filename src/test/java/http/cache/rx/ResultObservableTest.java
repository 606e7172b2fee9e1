package http.cache.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.miui.lib_common.setting.ResultCommonSetting;
import com.xiaomi.commonlib.http.NetResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.StandInServer;
import settings.SettingApi;

/** The body-emitting adapter over the enqueued call, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultObservableTest {

    @Test
    public void aServerErrorReachesTheSubscriberAsAnHttpError() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            SettingApi api = new Retrofit.Builder()
                    .baseUrl(server.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new CallAdapter.Factory() {
                        @Override
                        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
                            return new RxCallAdapter<>(body, null, true, false, true, false, false, false, false);
                        }
                    })
                    .build()
                    .create(SettingApi.class);

            server.failNext("/api/edu/settings", 1);
            TestObserver<NetResponse<ResultCommonSetting>> observer = api.fetchSettingInfo().test();
            assertTrue(observer.awaitTerminalEvent(10, TimeUnit.SECONDS));
            observer.assertNoValues();
            observer.assertError(HttpException.class);
            assertEquals(500, ((HttpException) observer.errors().get(0)).code());
        } finally {
            server.stop();
        }
    }
}
