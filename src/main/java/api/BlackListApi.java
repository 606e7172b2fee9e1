package api;

import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import tb.f_2;
import tb.t_2;

/**
 * 视频黑名单
 *
 */
public interface BlackListApi {

    /**
     * All ids travel in the single mediaIds string; mediaType is the same value getBlackList takes
     * to fetch the list.
     */
    @f_2("/api/user/blacklist/add")
    Observable<NetResponse<Object>> addBlackList(@t_2("mediaIds") String mediaIds, @t_2("mediaType") int type);

    @f_2("/api/user/blacklist/delete")
    Observable<NetResponse<Object>> deleteBlackList(@t_2("mediaIds") String mediaIds, @t_2("mediaType") int type);


    @f_2("/api/user/blacklist/getdetail")
    Observable<NetResponse<List<ViewedVideoBean>>> getBlackList(@t_2("mediaType") int mediaType);
}
