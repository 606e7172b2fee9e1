/*
 * Builds a GET to /admin/application-type/use-time for a user and device over an optional start
 * and end hour, answered as SectionListResponse.
 */
package app.admin

import app.api.response.SectionListResponse
import request.GetRequest

class ApplicationTypeUseTimeRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var startHour: Int? = null

    var endHour: Int? = null

    override fun getPath(): String {
        return "/admin/application-type/use-time"
    }

    override fun getResponseClass(): Class<SectionListResponse> {
        return SectionListResponse::class.java
    }
}
