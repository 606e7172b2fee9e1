/*
 * Builds a GET to /admin/installed-applications for a user and device. The signature only promises
 * a BaseHolder subtype, and the method returns AppListResponse.
 */
package app.admin

import app.api.response.AppListResponse
import app.model.BaseHolder
import request.GetRequest

class InstalledApplicationsRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    override fun getPath(): String {
        return "/admin/installed-applications"
    }

    override fun getResponseClass(): Class<out BaseHolder> {
        return AppListResponse::class.java
    }
}
