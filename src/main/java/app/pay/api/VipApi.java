package app.pay.api;

import com.mi.pay.bean.response.PayResultQrCode;
import com.mi.pay.bean.response.VipBuyResult;
import com.mi.pay.bean.response.VipData;

import io.reactivex.Observable;

import httpapi.ApiBody;
import httpapi.ApiParam;
import httpapi.ApiPath;

public interface VipApi {

    /**
     * Both product query parameters are sent exactly as passed.
     */
    @ApiPath("api/edu/vip/products")
    Observable<VipData> obtainProductInfo(@ApiParam("productCode")String productCode, @ApiParam("bizChannel")String bizChannel);

    /**
     * Unlike the other calls, this one has no path value, and the order info string is sent as the
     * request body.
     */
    @ApiPath
    Observable<PayResultQrCode> getPayResultQrCode(@ApiBody String orderInfo);

    @ApiPath("api/edu/vip/sts")
    Observable<VipBuyResult> obtainVipResult();

}
