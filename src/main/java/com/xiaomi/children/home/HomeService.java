/*
 * Retrofit interface for home-screen requests, each returning an RxJava Observable of a
 * NetResponse. The home page and device info requests carry a baseUrlAlias:cms header, while the
 * two award endpoints, which fetch and query an AwardBean, carry none.
 */
package com.xiaomi.children.home;

import com.xiaomi.businesslib.beans.HomeBean;
import com.xiaomi.children.home.beans.AwardBean;
import com.xiaomi.children.home.beans.CmsDeviceInfoBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface HomeService {

    @GET("/tv/mbmitu/aio/home")
    @Headers("baseUrlAlias:cms")
    Observable<NetResponse<HomeBean>> fetchHomeInfo();

    @GET("/tvservice/getdeviceinfo")
    @Headers("baseUrlAlias:cms")
    Observable<NetResponse<CmsDeviceInfoBean>> getCmsDeviceInfo();

    @GET("/api/award/receive")
    Observable<NetResponse<AwardBean>> getOperationActivity();

    @GET("/api/award/query")
    Observable<NetResponse<AwardBean>> queryOperationActivity();
}
