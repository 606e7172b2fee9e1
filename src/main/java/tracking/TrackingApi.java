package tracking;

import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import api.ApiParam;
import api.ApiPath;

public interface TrackingApi {

    /**
     * Posts the encoded inventory payload as its single "data" parameter.
     */
    @ApiPath("/api/track/inventory")
    Observable<NetResponse<Object>> trackInventory(@ApiParam("data") String data);
}
