/*
 * Builds a POST to /admin/guard-permission with a user, a device and a list of integer permission
 * codes. Its response class is ValueHolder.
 */
package app.admin

import app.model.ValueHolder
import request.PostRequest

class GuardPermissionRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var permissions: List<Int>? = null

    override fun getPath(): String {
        return "/admin/guard-permission"
    }

    override fun getResponseClass(): Class<ValueHolder<*>> {
        return ValueHolder::class.java
    }
}
