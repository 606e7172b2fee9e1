/*
 * Builds a POST to /admin/eyesight-protection with four nullable Boolean settings, so each one can
 * stay null instead of being set true or false. Its response class is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import request.PostRequest

class EyesightProtectionRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var eyesightEnabled: Boolean? = null

    var screenOffEnabled: Boolean? = null

    var nightModeEnabled: Boolean? = null

    var ambientLightEnabled: Boolean? = null

    override fun getPath(): String {
        return "/admin/eyesight-protection"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }
}
