/*
 * Builds a POST to /admin/location/fence with coordinates, address, radius and name. Unlike the
 * PUT in FenceDetailRequest, it sends no fenceId. Its response class is TextResponse.
 */
package app.admin

import app.api.response.TextResponse
import request.PostRequest

class FenceRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var latitude: Double? = null

    var longitude: Double? = null

    var address: String? = null

    var radius: Int? = null

    var fenceName: String? = null

    override fun getPath(): String {
        return "/admin/location/fence"
    }

    override fun getResponseClass(): Class<TextResponse> {
        return TextResponse::class.java
    }
}
