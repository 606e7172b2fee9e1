/*
 * Builds a POST to /ward/operation/fence with fence coordinates, radius, name and id, a time
 * window and an operation string. Its response class is ValueHolder.
 */
package app.admin

import app.model.ValueHolder
import request.PostRequest

class WardOperationFenceRequest : PostRequest() {

    var userId: String? = null

    var radius: Int? = null

    /**
     * direction starts as "IN" and type starts as 1. Both stay nullable, so a caller can clear
     * them.
     */
    var direction: String? = "IN"

    var type: Int? = 1

    var latitude: Double? = null

    var longitude: Double? = null

    var address: String? = null

    var fenceName: String? = null

    var fenceId: String? = null

    var startTime: String? = null

    var endTime: String? = null

    var deviceId: String? = null

    var operation: String? = null

    override fun getPath(): String {
        return "/ward/operation/fence"
    }

    override fun getResponseClass(): Class<ValueHolder<*>> {
        return ValueHolder::class.java
    }
}
