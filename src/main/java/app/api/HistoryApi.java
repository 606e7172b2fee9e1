package app.api;

import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.children.mine.bean.AddPlayListBean;
import com.xiaomi.children.mine.bean.VideoBeans;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import tb.f_2;
import tb.o_2;
import tb.t_2;

/**
 * Every call here passes mediaType alongside its own parameters.
 */
public interface HistoryApi {
    @o_2("/api/user/playlist/add")
    Observable<NetResponse<Object>> addPlayList(@tb.a List<AddPlayListBean> addPlayListBeanList, @t_2("mediaType") int type);

    @o_2("/api/user/playlist/delete")
    Observable<NetResponse<Object>> deletePlayList(@tb.a List<AddPlayListBean> addPlayListBeanList, @t_2("mediaType") int type);

    /**
     * Unlike the other calls, the response is not wrapped in NetResponse, and the caller builds
     * the body.
     */
    @o_2("/api/edu/viewhistory/add")
    Observable<Object> addPlayHistory(@tb.a RequestBody body);

    /**
     * This and fetchHistories take identical parameters but request the v3 and v2 history paths.
     */
    @f_2("api/user/viewhistory/v3/get")
    Observable<NetResponse<ViewedVideoBeans>> obtainHistories(@t_2("channel") String channel, @t_2("mediaType") int mediaType);

    @f_2("/api/user/viewhistory/v2/get")
    Observable<NetResponse<ViewedVideoBeans>> fetchHistories(@t_2("channel") String channel, @t_2("mediaType") int mediaType);

    /**
     * Paged by pageNum and pageSize.
     */
    @f_2("/api/user/playlist/get")
    Observable<NetResponse<VideoBeans>> fetchPlayList(@t_2("pageNum") int pageNum, @t_2("pageSize") int pageSize, @t_2("mediaType") int mediaType);

    @f_2("/api/user/bookmark/get")
    Observable<NetResponse<ViewedVideoBeans>> fetchFavoritesVideo(@t_2("channel") String channel, @t_2("mediaType") int mediaType);
}
