/*
 * Request descriptor for the admin access-restriction path, answered with a CursorResponse; its
 * mutable fields hold user, device, title and description values.
 */
package app.admin

import app.api.response.CursorResponse
import request.CacheableType1Request

class AccessRestrictionConfigPage : CacheableType1Request<CursorResponse>() {

    var userId: String? = null
    var deviceId: String? = null

    var title: String? = null
    var description: String? = null

    override fun getPath(): String {
        return "/admin/access-restriction"
    }

    override fun getResponseClass(): Class<CursorResponse> {
        return CursorResponse::class.java
    }


}
