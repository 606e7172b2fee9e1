package settings;

import com.miui.lib_common.setting.ResultCommonSetting;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface SettingApi {
    /**
     * The annotation supplies the request path for this settings fetch.
     */
    @GET("/api/edu/settings")
    Observable<NetResponse<ResultCommonSetting>> fetchSettingInfo();

    /** The same settings read as the app's SettingBean (common settings, upgrade offer, ...). */
    @GET("/api/edu/settings")
    Observable<NetResponse<SettingBean>> fetchSetting();
}
