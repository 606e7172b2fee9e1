/*
 * Builds a POST to /ward/operation/interception that names a package, a start and end time as
 * strings, and an operation type. Its response class is ValueHolder.
 */
package app.admin

import app.model.ValueHolder
import request.PostRequest

class WardOperationInterceptionRequest : PostRequest() {

    var userId: String? = null
    var deviceId: String? = null
    var packageName: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var operationType: String? = null


    override fun getPath(): String {
        return "/ward/operation/interception"
    }

    override fun getResponseClass(): Class<ValueHolder<*>> {
        return ValueHolder::class.java
    }
}
