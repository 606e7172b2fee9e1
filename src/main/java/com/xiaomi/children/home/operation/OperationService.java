/*
 * Retrofit GET declaration that returns the popup operation list, sent through the cms base URL
 * alias header.
 */
package com.xiaomi.children.home.operation;

import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface OperationService {
    @Headers("baseUrlAlias:cms")
    @GET("/tv/popup")
    Observable<NetResponse<List<OperationInfo>>> fetchOperationInfo();
}
