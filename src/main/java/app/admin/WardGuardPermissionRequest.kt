/*
 * Builds a POST to /ward/guard-permission. It has the same fields as GuardPermissionRequest, but
 * its response class is TokenResponse.
 */
package app.admin

import app.api.response.TokenResponse
import request.PostRequest

class WardGuardPermissionRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var permissions: List<Int>? = null

    override fun getPath(): String {
        return "/ward/guard-permission"
    }

    override fun getResponseClass(): Class<TokenResponse> {
        return TokenResponse::class.java
    }
}
