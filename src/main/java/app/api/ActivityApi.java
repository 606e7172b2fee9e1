package app.api;

import com.xiaomi.children.mine.bean.ActiveAwardBean;
import com.xiaomi.children.mine.bean.ActiveBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import tb.k;
import tb.o_2;
import tb.t_2;

/**
 * All three endpoints carry the same baseUrlAlias:business annotation; keep new ones consistent.
 */
public interface ActivityApi {
    @o_2("/api/activity/baseInfo/query")
    @k("baseUrlAlias:business")
    Observable<NetResponse<ActiveBean>> queryActivity();

    @o_2("/api/activity/login")
    @k("baseUrlAlias:business")
    Observable<NetResponse<Object>> uploadLoginState();

    /**
     * Returns the award details for the task given by taskId.
     */
    @o_2("/api/activity/userBuy/change")
    @k("baseUrlAlias:business")
    Observable<NetResponse<ActiveAwardBean>> receiveAward(@t_2("taskId") String taskId);
}
