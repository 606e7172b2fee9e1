/*
 * Builds a PUT to /admin/location/fence with a fence's address, coordinates, name, radius and
 * fenceId. FenceRequest posts to the same path without an id, and LocationFenceRequest deletes
 * there.
 */
package app.admin

import app.api.response.TextResponse
import request.PutRequest

class FenceDetailRequest : PutRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var address: String? = null

    var latitude: Double? = null

    var longitude: Double? = null

    var fenceName: String? = null

    var radius: Int? = null

    var fenceId: String? = null

    override fun getPath(): String {
        return "/admin/location/fence"
    }

    override fun getResponseClass(): Class<TextResponse> {
        return TextResponse::class.java
    }
}
