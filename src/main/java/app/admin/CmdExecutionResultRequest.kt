/*
 * Builds a GET to /admin/cmd-execution-result carrying a user, a device and a command result
 * string. Its response class is ToggleConfig.
 */
package app.admin

import app.api.response.ToggleConfig
import request.GetRequest

class CmdExecutionResultRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var cmdResult: String? = null

    override fun getPath(): String {
        return "/admin/cmd-execution-result"
    }

    override fun getResponseClass(): Class<ToggleConfig> {
        return ToggleConfig::class.java
    }
}
