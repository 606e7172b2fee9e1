/*
 * Retrofit declaration of one GET call that sends order info, a renew flag and a login flag as
 * query parameters and emits a ShortKey.
 */
package app.pay.api;

import com.mi.pay.bean.ShortKey;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShortKeyApi {

    @GET("/api/edu/bss/shortkey/create")
    Observable<ShortKey> createShortKey(
            @Query("orderInfo") String orderInfo,
            @Query("isRenew") int isRenew, @Query("isLogin") int isLogin);

}
