/*
 * Builds a GET to /ward/max-cmd. Its private deviceId comes from MMKVGlobal at construction. The
 * response type is declared as BaseHolder and the method returns VersionCodeResponse.
 */
package app.admin

import app.api.response.VersionCodeResponse
import app.model.BaseHolder
import com.miui.lib_common.MMKVGlobal
import request.GetRequest

class MaxCmdRequest : GetRequest() {
    private var deviceId: String? = MMKVGlobal.getCurDeviceId()

    override fun getPath(): String {
        return "/ward/max-cmd"
    }

    override fun getResponseClass(): Class<out BaseHolder> {
        return VersionCodeResponse::class.java
    }
}
