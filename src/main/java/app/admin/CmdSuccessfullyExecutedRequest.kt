/*
 * Builds a PUT to /ward/cmd-successfully-executed with a user, a device and a flow number. Its
 * response class is the star-projected ValueHolder.
 */
package app.admin

import app.model.ValueHolder
import request.PutRequest

class CmdSuccessfullyExecutedRequest : PutRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var flowNum: String? = null

    override fun getPath(): String {
        return "/ward/cmd-successfully-executed"
    }

    override fun getResponseClass(): Class<ValueHolder<*>> {
        return ValueHolder::class.java
    }
}
