package app.ai;

import com.xiaomi.children.video.bean.MediaDetailBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Request id 42 becomes a GET on /api/ertong/ai/v?id=42 against the "desktop" base URL alias.
 */
public interface AiDetailApi {
    @Headers("baseUrlAlias:desktop")
    @GET("/api/ertong/ai/v")
    Observable<NetResponse<MediaDetailBean>> getAiDetail(@Query("id") long id);
}
