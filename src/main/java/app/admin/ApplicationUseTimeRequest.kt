/*
 * Builds a GET to /admin/application/use-time over an optional hour range, answered as
 * ItemListResponse. The class is open, so subclasses may extend it.
 */
package app.admin

import app.api.response.ItemListResponse
import request.GetRequest

open class ApplicationUseTimeRequest : GetRequest() {

    var userId: String? = null

    var deviceId: String? = null

    var startHour: Int? = null

    var endHour: Int? = null

    override fun getPath(): String {
        return "/admin/application/use-time"
    }

    override fun getResponseClass(): Class<ItemListResponse> {
        return ItemListResponse::class.java
    }
}
