/*
 * Retrofit interface that fetches one CMS feed block from a URL passed at call time, delivered as
 * an Observable response.
 */
package com.xiaomi.children.cmsfeed;

import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface CmsFeedApi {

    @GET
    @Headers("baseUrlAlias:cms")
    Observable<NetResponse<BlockBean>> fetchFeedInfo(@Url String feedApi);
}
