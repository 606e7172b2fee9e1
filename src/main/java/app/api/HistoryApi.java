/*
 * Retrofit declarations for play lists and viewing history. Play-list adds and deletes send a list
 * of AddPlayListBean as the body, with the media type as a query parameter. Reads take a channel
 * or page parameters plus the media type, and return NetResponse-wrapped beans.
 */
package app.api;

import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.children.mine.bean.AddPlayListBean;
import com.xiaomi.children.mine.bean.VideoBeans;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HistoryApi {
    @POST("/api/user/playlist/add")
    Observable<NetResponse<Object>> addPlayList(@Body List<AddPlayListBean> addPlayListBeanList, @Query("mediaType") int type);

    @POST("/api/user/playlist/delete")
    Observable<NetResponse<Object>> deletePlayList(@Body List<AddPlayListBean> addPlayListBeanList, @Query("mediaType") int type);

    /**
     * Takes a prebuilt RequestBody and returns a raw Object, without the NetResponse wrapper.
     */
    @POST("/api/edu/viewhistory/add")
    Observable<Object> addPlayHistory(@Body RequestBody body);

    /**
     * Differs from fetchHistories only by the v3 path; the parameters and result type match.
     */
    @GET("/api/user/viewhistory/v3/get")
    Observable<NetResponse<ViewedVideoBeans>> obtainHistories(@Query("channel") String channel, @Query("mediaType") int mediaType);

    @GET("/api/user/viewhistory/v2/get")
    Observable<NetResponse<ViewedVideoBeans>> fetchHistories(@Query("channel") String channel, @Query("mediaType") int mediaType);

    @GET("/api/user/playlist/get")
    Observable<NetResponse<VideoBeans>> fetchPlayList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("mediaType") int mediaType);

    @GET("/api/user/bookmark/get")
    Observable<NetResponse<ViewedVideoBeans>> fetchFavoritesVideo(@Query("channel") String channel, @Query("mediaType") int mediaType);
}
