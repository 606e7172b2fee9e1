/*
 * Declares the Retrofit endpoints the player uses, each returning an RxJava Observable. They cover
 * media detail with poster and landscape flags, paged radio chapters with an order type, paged
 * radio detail, the media status and play URL of one episode, and a view-time update. Some calls
 * carry a baseUrlAlias header naming the cms or business alias, and calls without it send no such
 * header. Each parameter maps one-to-one to its named query string.
 */
package app.video.player;

import com.fenrerex.tvhome.model.DisplayItem;
import com.xiaomi.businesslib.beans.ChapterInfoBean;
import com.xiaomi.businesslib.beans.MediaStatusBean;
import com.xiaomi.children.video.bean.MediaBlock;
import com.xiaomi.children.video.bean.RadioDetailBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MediaApi {
    @GET("/api/edu/mediadetail")
    Observable<MediaBlock<DisplayItem>> getVideoDetail(@Query("id") long id,
                                                       @Query("show_ci_poster") int showCiPoster,
                                                       @Query("landscape") int landscape);

    /**
     * page and page_size page the chapter list, and orderType is sent as type.
     */
    @GET("/api/fm/radio/chapters")
    @Headers("baseUrlAlias:cms")
    Observable<NetResponse<ChapterInfoBean>> getAudioChapter(@Query("id") long id,
                                                             @Query("type") int orderType,
                                                             @Query("page") int page,
                                                             @Query("page_size") int pageSize);

    @GET("/api/fm/radio")
    @Headers("baseUrlAlias:cms")
    Observable<NetResponse<RadioDetailBean>> getAudioDetail(@Query("id") long id,
                                                            @Query("page") int page,
                                                            @Query("page_size") int pageSize);

    /**
     * The episode's ci is sent as the cid query parameter, alongside source, pCode and payType.
     */
    @GET("/api/edu/mediastatus/geturl")
    Observable<MediaStatusBean> getMediaStatus(@Query("mediaId") long mediaId,
                                               @Query("mediaType") int mediaType,
                                               @Query("cid") String ci,
                                               @Query("source") int source,
                                               @Query("pCode") String pCode,
                                               @Query("payType") int payType);

    @GET("/api/user/viewtime/update")
    @Headers("baseUrlAlias:business")
    Observable<NetResponse<Object>> updateTime(@Query("recordTime") long recordTime);
}
