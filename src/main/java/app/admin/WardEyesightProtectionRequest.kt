/*
 * Builds a GET to /ward/eyesight-protection that carries only a userId. Like
 * EyesightProtectionSettingsRequest on the admin side, it is answered as VisibilityResponse.
 */
package app.admin

import app.api.response.VisibilityResponse
import request.GetRequest

class WardEyesightProtectionRequest : GetRequest() {

    var userId: String? = null

    override fun getPath(): String {
        return "/ward/eyesight-protection"
    }

    override fun getResponseClass(): Class<VisibilityResponse> {
        return VisibilityResponse::class.java
    }
}
