/*
 * Declares two Retrofit POST endpoints that create and delete a sign-in token. Each sends a raw
 * JSON string body and emits the wrapped server response as an RxJava Observable.
 */
package account.api;

import com.xiaomi.children.account.bean.LoginTokenEntity;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {

    @Headers("baseUrlAlias:user_kid_space")
    @POST("/api/edu/token/create")
    Observable<NetResponse<LoginTokenEntity>> logicSignIn(@Body String json);

    @Headers("baseUrlAlias:user_kid_space")
    @POST("/api/edu/token/delete")
    Observable<NetResponse<Object>> logicSignOut(@Body String json);

}
