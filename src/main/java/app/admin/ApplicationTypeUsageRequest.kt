/*
 * Builds a GET to /admin/application-type-usage filtered by user, device, app type, type name and
 * usage time, all nullable. Its response class is TypeDetailResponse.
 */
package app.admin

import app.api.response.TypeDetailResponse
import request.GetRequest

class ApplicationTypeUsageRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var appType: Int? = null

    var appTypeName: String? = null

    var usageTime: Int? = null

    override fun getPath(): String {
        return "/admin/application-type-usage"
    }

    override fun getResponseClass(): Class<TypeDetailResponse> {
        return TypeDetailResponse::class.java
    }
}
