/*
 * Builds a GET to /admin/ward/interception for a user and device. interceptionType starts at 1
 * unless the caller changes it. Its response class is ChannelResponse.
 */
package app.admin

import app.api.response.ChannelResponse
import request.GetRequest

class WardInterceptionRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var interceptionType: Int = 1

    override fun getPath(): String {
        return "/admin/ward/interception"
    }

    override fun getResponseClass(): Class<ChannelResponse> {
        return ChannelResponse::class.java
    }
}
