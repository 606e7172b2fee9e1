/*
 * Builds a POST to /admin/device/unrestricted-applications carrying a list of applications. Its
 * response class is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import request.PostRequest

class UnrestrictedApplicationsRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var applications: List<UnrestrictedApplication>? = null

    override fun getPath(): String {
        return "/admin/device/unrestricted-applications"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }

    /**
     * A plain entry holding a package name and an app name. Unlike ApplicationRestriction in
     * CommunicationRestrictionRequest, it extends nothing.
     */
    class UnrestrictedApplication {

        var packageName: String? = null
        var appName: String? = null
    }
}
