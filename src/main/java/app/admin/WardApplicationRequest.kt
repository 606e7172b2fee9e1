/*
 * Builds a DELETE on /ward/application that names a package and carries a nullable enabled flag.
 * Its response class is ValueHolder.
 */
package app.admin

import app.model.ValueHolder
import request.DeleteRequest

class WardApplicationRequest : DeleteRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var enabled: Boolean? = null

    var packageName: String? = null

    /**
     * This is the only request among these classes that overrides isCacheable, and it returns
     * false.
     */
    override fun isCacheable(): Boolean {
        return false
    }

    override fun getPath(): String {
        return "/ward/application"
    }

    override fun getResponseClass(): Class<ValueHolder<*>> {
        return ValueHolder::class.java
    }
}
