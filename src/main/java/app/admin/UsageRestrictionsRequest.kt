/*
 * Builds a GET to /admin/device/usage-restrictions, the path that DeviceUsageRestrictionsRequest
 * posts to. Its response class is RankResponse.
 */
package app.admin

import app.api.response.RankResponse
import request.GetRequest

class UsageRestrictionsRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    override fun getPath(): String {
        return "/admin/device/usage-restrictions"
    }

    override fun getResponseClass(): Class<RankResponse> {
        return RankResponse::class.java
    }
}
