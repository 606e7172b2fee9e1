/*
 * Retrofit declarations for the activity endpoints: query activity info, report login, and claim
 * an award by task id. Each returns an RxJava Observable wrapping NetResponse and sends the
 * baseUrlAlias:business header.
 */
package app.api;

import com.xiaomi.children.mine.bean.ActiveAwardBean;
import com.xiaomi.children.mine.bean.ActiveBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActivityApi {
    @POST("/api/activity/baseInfo/query")
    @Headers("baseUrlAlias:business")
    Observable<NetResponse<ActiveBean>> queryActivity();

    @POST("/api/activity/login")
    @Headers("baseUrlAlias:business")
    Observable<NetResponse<Object>> uploadLoginState();

    /**
     * taskId travels as a URL query parameter; this POST has no body.
     */
    @POST("/api/activity/userBuy/change")
    @Headers("baseUrlAlias:business")
    Observable<NetResponse<ActiveAwardBean>> receiveAward(@Query("taskId") String taskId);
}
