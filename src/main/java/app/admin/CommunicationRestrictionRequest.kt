/*
 * Builds a POST to /admin/communication-restriction with a list of per-package rules, plus
 * minCount and maxCount, which start at 1 and 0. Its response class is LabelResponse.
 */
package app.admin

import app.api.response.LabelResponse
import app.list.ItemModel
import request.PostRequest

class CommunicationRestrictionRequest : PostRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var rules: List<ApplicationRestriction>? = null

    var minCount: Int? = 1

    var maxCount: Int? = 0

    override fun getPath(): String {
        return "/admin/communication-restriction"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }

    /**
     * Holds one rule: a package name and a time limit kept as a string. It extends ItemModel.
     */
    class ApplicationRestriction : ItemModel() {

        var packageName: String? = null
        var timeLimit: String? = null
    }
}
