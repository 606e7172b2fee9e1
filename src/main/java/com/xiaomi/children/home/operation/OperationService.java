package com.xiaomi.children.home.operation;

import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import tb.f_2;
import tb.k;

/**
 * Returns the popup list, which OperationManager sorts by priority.
 */
public interface OperationService {
    @k("baseUrlAlias:cms")
    @f_2("/tv/popup")
    Observable<NetResponse<List<OperationInfo>>> fetchOperationInfo();
}
