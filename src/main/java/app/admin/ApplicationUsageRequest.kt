/*
 * Builds a GET to /admin/application-usage for one user and device, with an optional date string
 * and hour range. Its response class is AppDetailResponse.
 */
package app.admin

import app.api.response.AppDetailResponse
import request.GetRequest

class ApplicationUsageRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var date: String? = null

    var startHour: Int? = null

    var endHour: Int? = null

    override fun getPath(): String {
        return "/admin/application-usage"
    }

    override fun getResponseClass(): Class<AppDetailResponse> {
        return AppDetailResponse::class.java
    }
}
