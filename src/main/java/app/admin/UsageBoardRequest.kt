/*
 * Builds a GET to /admin/usage-board for a user and device over an optional hour range, answered
 * as DataResponse.
 */
package app.admin

import app.api.response.DataResponse
import request.GetRequest

class UsageBoardRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var startHour: Int? = null

    var endHour: Int? = null

    override fun getPath(): String {
        return "/admin/usage-board"
    }

    override fun getResponseClass(): Class<DataResponse> {
        return DataResponse::class.java
    }
}
