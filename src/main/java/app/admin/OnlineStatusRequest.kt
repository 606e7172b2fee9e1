/*
 * Builds a GET to /admin/online-status for a user and device, answered as FlagResponse.
 */
package app.admin

import app.api.response.FlagResponse
import request.GetRequest

class OnlineStatusRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    override fun getPath(): String {
        return "/admin/online-status"
    }

    override fun getResponseClass(): Class<FlagResponse> {
        return FlagResponse::class.java
    }
}
