package app.vip;

import com.xiaomi.businesslib.beans.CouponStatus;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.beans.RedeemCodeStatus;
import com.xiaomi.businesslib.beans.VipStatus;
import com.xiaomi.businesslib.beans.request.RedeemCodeParam;
import com.xiaomi.talvorix.paternalism.bean.ResponseBase;
import com.xiaomi.talvorix.vip.bean.MemberAccount;
import com.xiaomi.talvorix.vip.bean.ResponseVipBase;

import io.reactivex.Observable;

import retrofit2.Response;

import http.ApiParam;
import http.ApiPath;
import http.BodyParam;
import http.PostPath;

/**
 * Only declarations. Paths and parameter names come entirely from the annotations.
 */
public interface VipApi {

    /**
     * Same path as queryUserVipStatus, but this one returns only the parsed body.
     */
    @ApiPath(value = "/api/edu/vip/status")
    Observable<ResponseBase<VipStatus>> queryVipStatus();

    @ApiPath(value = "/api/edu/vip/micoupon")
    Observable<CouponsBean<CouponType>> queryCoupon();

    /**
     * The only POST here. The whole param object is sent as the request body instead of as named
     * parameters.
     */
    @PostPath(value = "/api/edu/vip/redeemCode")
    Observable<ResponseBase<RedeemCodeStatus>> activateRedeemCode2(
            @BodyParam RedeemCodeParam param
    );

    /**
     * Takes the same three parameters as receiveCoupon. The two differ only in path.
     */
    @ApiPath("/api/edu/vip/micoupon/check")
    Observable<ResponseBase<CouponStatus>> checkCoupon(@ApiParam("pageId") int pageId,
                                                       @ApiParam("codever") int codever,
                                                       @ApiParam("couponBatch") String couponBatch);

    @ApiPath("/api/edu/vip/micoupon/receive")
    Observable<ResponseBase<CouponStatus>> receiveCoupon(@ApiParam("pageId") int pageId,
                                                         @ApiParam("codever") int codever,
                                                         @ApiParam("couponBatch") String couponBatch);

    /**
     * Same path as queryCoupon, but with filters. Wrapping the result in Response lets callers see
     * the HTTP status and headers as well as the body.
     */
    @ApiPath(value = "/api/edu/vip/micoupon")
    Observable<Response<ResponseVipBase>> queryVipCoupon(
            @ApiParam("statusList") int[] statusList,
            @ApiParam(value = "vip") int isPayVip,
            @ApiParam(value = "productId") Long productId,
            @ApiParam(value = "productCode") String productCode,
            @ApiParam(value = "useScense") int useScense,
            @ApiParam(value = "pageId") Long pageId
    );

    /**
     * Wrapped in Response, so a non-success HTTP status reaches the caller instead of only a
     * parsed body.
     */
    @ApiPath(value = "/api/edu/vip/status")
    Observable<Response<ResponseBase<MemberAccount>>> queryUserVipStatus();
}
