package com.xiaomi.children.home;

import com.xiaomi.businesslib.beans.HomeBean;
import com.xiaomi.children.home.beans.AwardBean;
import com.xiaomi.children.home.beans.CmsDeviceInfoBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import tb.f_2;
import tb.k;

public interface HomeService {

    @f_2("/tv/mbmitu/aio/home")
    @k("baseUrlAlias:cms")
    Observable<NetResponse<HomeBean>> fetchHomeInfo();

    @f_2("/tvservice/getdeviceinfo")
    @k("baseUrlAlias:cms")
    Observable<NetResponse<CmsDeviceInfoBean>> getCmsDeviceInfo();

    /**
     * Unlike the two cms calls, the award endpoints have no baseUrlAlias annotation. This one
     * calls receive, and the next one calls query.
     */
    @f_2("/api/award/receive")
    Observable<NetResponse<AwardBean>> getOperationActivity();

    @f_2("/api/award/query")
    Observable<NetResponse<AwardBean>> queryOperationActivity();
}
