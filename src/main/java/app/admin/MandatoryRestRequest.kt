/*
 * Builds a POST to /admin/device/mandatory-rest with a nullable mandatory flag and an optional
 * hour range. Its response class is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import request.PostRequest

class MandatoryRestRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var mandatory: Boolean? = null

    var startHour: Int? = null

    var endHour: Int? = null

    override fun getPath(): String {
        return "/admin/device/mandatory-rest"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }
}
