/*
 * Builds a GET to /ward/flow-cmd. Its two private fields are read from MMKVGlobal when the object
 * is constructed, so callers cannot set them. Its response class is RawListResponse.
 */
package app.admin

import app.api.response.RawListResponse
import com.miui.lib_common.MMKVGlobal
import request.GetRequest

class FlowCmdRequest : GetRequest() {
    private var userId: String? = MMKVGlobal.getCurDeviceId()
    private var userType: Int? = MMKVGlobal.getMaxCmd()

    override fun getPath(): String {
        return "/ward/flow-cmd"
    }

    override fun getResponseClass(): Class<RawListResponse> {
        return RawListResponse::class.java
    }
}
