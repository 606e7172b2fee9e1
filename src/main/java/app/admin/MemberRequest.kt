/*
 * Builds a GET to /admin/member with no fields of its own. Its response class is ConfigResponse.
 */
package app.admin

import app.api.response.ConfigResponse
import request.GetRequest

class MemberRequest : GetRequest() {

    override fun getPath(): String {
        return "/admin/member"
    }

    override fun getResponseClass(): Class<ConfigResponse> {
        return ConfigResponse::class.java
    }
}
