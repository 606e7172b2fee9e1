package tracking;

import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.Query;
import retrofit2.http.GET;

/**
 * Retrofit interface: trackInventory sends a GET to /api/track/inventory with the encoded payload
 * as the data query parameter and returns the response as an RxJava Observable.
 */
public interface TrackingApi {

    @GET("/api/track/inventory")
    Observable<NetResponse<Object>> trackInventory(@Query("data") String data);
}
