/*
 * Declares Retrofit endpoints to add, remove and list blacklisted media of one media type.
 * mediaIds is sent as a single query string, and each call returns an RxJava Observable of a
 * NetResponse.
 */
package api;

import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 视频黑名单
 *
 */
public interface BlackListApi {

    @GET("/api/user/blacklist/add")
    Observable<NetResponse<Object>> addBlackList(@Query("mediaIds") String mediaIds, @Query("mediaType") int type);

    @GET("/api/user/blacklist/delete")
    Observable<NetResponse<Object>> deleteBlackList(@Query("mediaIds") String mediaIds, @Query("mediaType") int type);


    @GET("/api/user/blacklist/getdetail")
    Observable<NetResponse<List<ViewedVideoBean>>> getBlackList(@Query("mediaType") int mediaType);
}
