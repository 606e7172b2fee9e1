package settings;

import com.miui.lib_common.setting.ResultCommonSetting;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import http.ApiPath;

public interface SettingApi {
    /**
     * The annotation supplies the request path for this settings fetch.
     */
    @ApiPath("/api/edu/settings")
    Observable<NetResponse<ResultCommonSetting>> fetchSettingInfo();
}
