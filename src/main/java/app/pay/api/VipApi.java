package app.pay.api;

import com.mi.pay.bean.response.PayResultQrCode;
import com.mi.pay.bean.response.VipBuyResult;
import com.mi.pay.bean.response.VipData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VipApi {

    /**
     * Both product query parameters are sent exactly as passed.
     */
    @GET("api/edu/vip/products")
    Observable<VipData> obtainProductInfo(@Query("productCode")String productCode, @Query("bizChannel")String bizChannel);

    /**
     * Unlike the other calls, this one has no path value: the caller passes the whole order-check
     * URL.
     */
    @GET
    Observable<PayResultQrCode> getPayResultQrCode(@Url String orderInfo);

    @GET("api/edu/vip/sts")
    Observable<VipBuyResult> obtainVipResult();

}
