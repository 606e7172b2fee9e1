/*
 * Builds a GET on the same /admin/communication-restriction path that
 * CommunicationRestrictionRequest posts to, for one user and device. Its response class is
 * PagedResponse.
 */
package app.admin

import app.api.response.PagedResponse
import request.GetRequest

class CommunicationRestrictionV2Request : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    override fun getPath(): String {
        return "/admin/communication-restriction"
    }

    override fun getResponseClass(): Class<PagedResponse> {
        return PagedResponse::class.java
    }
}
