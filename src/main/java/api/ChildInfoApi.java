/*
 * Declares Retrofit endpoints for the child profile and for parent-center settings: saving or
 * clearing the child's info, fetching the parent-center home data, and setting per-episode and
 * daily play limits. Every argument goes in the query string, even on the POST calls.
 */
package api;

import com.xiaomi.businesslib.beans.ParentCenterInfo;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChildInfoApi {

    /**
     * 修改孩子信息
     *
     * @param nickName 昵称
     * @param birthday 生日
     * @param gender 性别
     * @param avatar 头像
     */
    @POST("/api/child/info/save")
    Observable<NetResponse<Object>> updateChildInfo(
            @Query("nickName") String nickName,
            @Query("birthday") Long birthday,
            @Query("gender") Integer gender,
            @Query("avatar") String avatar);

    /**
     * 清除孩子信息
     */
    @GET("/api/child/info/clear")
    Observable<NetResponse<Object>> clearChildInfo();

    /**
     * 获取首页信息
     */
    @GET("/api/parents/center/home")
    Observable<NetResponse<ParentCenterInfo>> fetchParentCenterInfo();


    /**
     * 设置播放限制
     *
     * @param episodeTimeLimit 单集时间限制
     * @param dayTimeLimit     每日时间限制
     */
    @POST("/api/parents/playlimit/set")
    Observable<NetResponse<Object>> updatePlayLimit(@Query("episodeTimeLimit") long episodeTimeLimit, @Query("dayTimeLimit") long dayTimeLimit);
}
