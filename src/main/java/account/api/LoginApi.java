package account.api;

import com.xiaomi.children.account.bean.LoginTokenEntity;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import tb.k;
import tb.o_2;

/**
 * Both endpoints use the user_kid_space alias and take the body as a raw JSON string.
 */
public interface LoginApi {

    @k("baseUrlAlias:user_kid_space")
    @o_2("/api/edu/token/create")
    Observable<NetResponse<LoginTokenEntity>> logicSignIn(@tb.a String json);

    @k("baseUrlAlias:user_kid_space")
    @o_2("/api/edu/token/delete")
    Observable<NetResponse<Object>> logicSignOut(@tb.a String json);

}
