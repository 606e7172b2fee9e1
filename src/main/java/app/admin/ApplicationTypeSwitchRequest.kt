/*
 * Builds a POST to /admin/application-type-switch for one package on a user's device, with an
 * enabled flag that starts true. Its response class is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import request.PostRequest

class ApplicationTypeSwitchRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var packageName: String? = null

    var enabled: Boolean = true

    override fun getPath(): String {
        return "/admin/application-type-switch"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }
}
