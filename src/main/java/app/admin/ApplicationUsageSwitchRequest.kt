/*
 * Builds a POST to /admin/application-usage-switch that sets an enabled flag, true by default, for
 * one package on a user's device. Its response class is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import request.PostRequest

class ApplicationUsageSwitchRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var packageName: String? = null

    var enabled: Boolean = true

    override fun getPath(): String {
        return "/admin/application-usage-switch"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }
}
