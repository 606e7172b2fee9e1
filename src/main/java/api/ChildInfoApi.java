package api;

import com.xiaomi.businesslib.beans.ParentCenterInfo;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import tb.f_2;
import tb.o_2;
import tb.t_2;

/**
 * Child profile and parental-limit calls. Only fetchParentCenterInfo returns a payload. The boxed
 * Long and Integer in updateChildInfo let a caller pass null where it has no value.
 */
public interface ChildInfoApi {

    /**
     * 修改孩子信息
     *
     * @param nickName 昵称
     * @param birthday 生日
     * @param gender 性别
     * @param avatar 头像
     */
    @o_2("/api/child/info/save")
    Observable<NetResponse<Object>> updateChildInfo(
            @t_2("nickName") String nickName,
            @t_2("birthday") Long birthday,
            @t_2("gender") Integer gender,
            @t_2("avatar") String avatar);

    /**
     * 清除孩子信息
     */
    @f_2("/api/child/info/clear")
    Observable<NetResponse<Object>> clearChildInfo();

    /**
     * 获取首页信息
     */
    @f_2("/api/parents/center/home")
    Observable<NetResponse<ParentCenterInfo>> fetchParentCenterInfo();


    /**
     * 设置播放限制
     *
     * @param episodeTimeLimit 单集时间限制
     * @param dayTimeLimit     每日时间限制
     */
    @o_2("/api/parents/playlimit/set")
    Observable<NetResponse<Object>> updatePlayLimit(@t_2("episodeTimeLimit") long episodeTimeLimit, @t_2("dayTimeLimit") long dayTimeLimit);
}
