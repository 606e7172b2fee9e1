package app.pay.api;

import com.mi.pay.bean.ShortKey;

import io.reactivex.Observable;

import httpapi.ApiParam;
import httpapi.ApiPath;

public interface ShortKeyApi {

    /**
     * isRenew and isLogin are sent as int query parameters, not booleans.
     */
    @ApiPath("/api/edu/bss/shortkey/create")
    Observable<ShortKey> createShortKey(
            @ApiParam("orderInfo") String orderInfo,
            @ApiParam("isRenew") int isRenew, @ApiParam("isLogin") int isLogin);

}
