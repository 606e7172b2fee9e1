/*
 * Builds a GET on /admin/eyesight-protection, the path that EyesightProtectionRequest posts to,
 * for a user and device. Its response class is VisibilityResponse.
 */
package app.admin

import app.api.response.VisibilityResponse
import request.GetRequest

class EyesightProtectionSettingsRequest : GetRequest() {
    var userId: String? = null

    var deviceId: String? = null

    override fun getPath(): String {
        return "/admin/eyesight-protection"
    }

    override fun getResponseClass(): Class<VisibilityResponse> {
        return VisibilityResponse::class.java
    }
}
