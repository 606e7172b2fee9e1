/*
 * Builds a POST to /admin/device/usage-restrictions with start and end bounds of type
 * DeviceLimitInfo.Limit. UsageRestrictionsRequest reads the same path by GET. Its response class
 * is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import com.miui.xm_base.result.data.DeviceLimitInfo
import request.PostRequest

class DeviceUsageRestrictionsRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var startTime: DeviceLimitInfo.Limit? = null

    var endTime: DeviceLimitInfo.Limit? = null

    override fun getPath(): String {
        return "/admin/device/usage-restrictions"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }
}
