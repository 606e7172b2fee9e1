/*
 * Fetches settings with a suspending Retrofit call that sends a fixed baseUrlAlias header and may
 * yield null.
 */
package app.api

import com.miui.lib_common.setting.ResultCommonSetting
import com.xiaomi.commonlib.http.NetResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface SettingsApi {
    @GET("/api/edu/settings")
    @Headers("baseUrlAlias:user_kid_space")
    suspend fun requestSetting(): NetResponse<ResultCommonSetting>?
}
