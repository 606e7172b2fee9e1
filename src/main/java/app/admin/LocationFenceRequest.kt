/*
 * Builds a DELETE on /admin/location/fence that names the fence by fenceName, not by id. Its
 * response class is ValueHolder.
 */
package app.admin

import app.model.ValueHolder
import request.DeleteRequest

class LocationFenceRequest : DeleteRequest() {

    var userId: String? = null
    var deviceId: String? = null
    var fenceName: String? = null

    override fun getPath(): String {
        return "/admin/location/fence"
    }

    override fun getResponseClass(): Class<ValueHolder<*>> {
        return ValueHolder::class.java
    }
}
