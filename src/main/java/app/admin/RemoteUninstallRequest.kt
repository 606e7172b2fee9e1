/*
 * Builds a DELETE on /admin/remote-uninstall that names one package on a user's device. It returns
 * LabelResponse under a signature typed as BaseHolder.
 */
package app.admin

import app.api.response.LabelResponse
import app.model.BaseHolder
import request.DeleteRequest

class RemoteUninstallRequest : DeleteRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var packageName: String? = null

    override fun getPath(): String {
        return "/admin/remote-uninstall"
    }

    override fun getResponseClass(): Class<out BaseHolder> {
        return LabelResponse::class.java
    }
}
