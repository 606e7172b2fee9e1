/*
 * Request descriptor for the admin access-restriction path, built on Type2Request and answered
 * with a LabelResponse. Besides user and device ids, it carries a RestrictionState whose rules and
 * exceptions are both RestrictionRules holding WebSite lists, plus limits and a start and end
 * time.
 */
package app.admin

import app.api.response.LabelResponse
import app.list.ItemModel
import request.Type2Request

class AccessRestrictionPage: Type2Request<LabelResponse>() {

    var userId: String? = null
    var deviceId: String? = null

    var state: RestrictionState? = null
    /**
     * Both limits stay 0 unless assigned.
     */
    var dailyLimit: Int = 0
    var weeklyLimit: Int = 0
    var startTime: String? = null
    var endTime: String? = null

    override fun getPath(): String {
        return "/admin/access-restriction"
    }

    override fun getResponseClass(): Class<LabelResponse> {
        return LabelResponse::class.java
    }





    data class WebSite(
        var name: String = "",
        var url: String = "",
    ) : ItemModel() {




    }


    class RestrictionRules: ItemModel() {


        /**
         * mode is a plain Int with no values defined here; websites stays null until set.
         */
        var mode: Int = 0
        var websites: List<WebSite>? = null



    }


    class RestrictionState: ItemModel() {
        var enabled: Boolean = false
        var limit: Int = 0
        var rules: RestrictionRules? = null
        var exceptions: RestrictionRules? = null








    }
}
