package app.ai;

import com.xiaomi.children.video.bean.MediaDetailBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import http.ApiParam;
import http.ApiPath;
import http.BaseUrlAlias;

/**
 * Request id 42 becomes a GET on /api/ertong/ai/v?id=42 against the "desktop" base URL alias.
 */
public interface AiDetailApi {
    @BaseUrlAlias("baseUrlAlias:desktop")
    @ApiPath("/api/ertong/ai/v")
    Observable<NetResponse<MediaDetailBean>> getAiDetail(@ApiParam("id") long id);
}
