package settings;

import com.miui.lib_common.setting.ResultCommonSetting;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface SettingApi {
    /**
     * The annotation supplies the request path for this settings fetch.
     */
    @GET("/api/edu/settings")
    Observable<NetResponse<ResultCommonSetting>> fetchSettingInfo();
}
