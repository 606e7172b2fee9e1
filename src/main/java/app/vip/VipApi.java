package app.vip;

import com.xiaomi.businesslib.beans.CouponStatus;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.beans.RedeemCodeStatus;
import com.xiaomi.businesslib.beans.VipStatus;
import com.xiaomi.businesslib.beans.request.RedeemCodeParam;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;
import com.xiaomi.talvorix.vip.bean.MemberAccount;
import com.xiaomi.talvorix.vip.bean.ResponseVipBase;

import io.reactivex.Observable;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only declarations. Paths and parameter names come entirely from the annotations.
 */
public interface VipApi {

    /**
     * Same path as queryUserVipStatus, but this one returns only the parsed body.
     */
    @GET("/api/edu/vip/status")
    Observable<ResponseBase<VipStatus>> queryVipStatus();

    @GET("/api/edu/vip/micoupon")
    Observable<CouponsBean<CouponType>> queryCoupon();

    /**
     * The only POST here. The whole param object is sent as the request body instead of as named
     * parameters.
     */
    @POST("/api/edu/vip/redeemCode")
    Observable<ResponseBase<RedeemCodeStatus>> activateRedeemCode2(
            @Body RedeemCodeParam param
    );

    /**
     * Takes the same three parameters as receiveCoupon. The two differ only in path.
     */
    @GET("/api/edu/vip/micoupon/check")
    Observable<ResponseBase<CouponStatus>> checkCoupon(@Query("pageId") int pageId,
                                                       @Query("codever") int codever,
                                                       @Query("couponBatch") String couponBatch);

    @GET("/api/edu/vip/micoupon/receive")
    Observable<ResponseBase<CouponStatus>> receiveCoupon(@Query("pageId") int pageId,
                                                         @Query("codever") int codever,
                                                         @Query("couponBatch") String couponBatch);

    /**
     * Same path as queryCoupon, but with filters. Wrapping the result in Response lets callers see
     * the HTTP status and headers as well as the body.
     */
    @GET("/api/edu/vip/micoupon")
    Observable<Response<ResponseVipBase>> queryVipCoupon(
            @Query("statusList") int[] statusList,
            @Query("vip") int isPayVip,
            @Query("productId") Long productId,
            @Query("productCode") String productCode,
            @Query("useScense") int useScense,
            @Query("pageId") Long pageId
    );

    /**
     * Wrapped in Response, so a non-success HTTP status reaches the caller instead of only a
     * parsed body.
     */
    @GET("/api/edu/vip/status")
    Observable<Response<ResponseBase<MemberAccount>>> queryUserVipStatus();
}
