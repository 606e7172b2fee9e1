/*
 * Builds a POST to /admin/application-duration. It carries a user, a device, a package, a limit
 * type and a duration, and reports LabelResponse as its response class.
 */
package app.admin

import app.api.response.LabelResponse
import request.PostRequest

class ApplicationDurationRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var packageName: String? = null

    var limitType: Int = 0

    /**
     * Starts at 7200 seconds, which is two hours, unless the caller sets it.
     */
    var durationSeconds: Long = 7200L

    override fun getPath(): String {
        return "/admin/application-duration"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }
}
