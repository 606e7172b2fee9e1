/*
 * Request descriptor for the admin device mandatory-rest path, answered with an ExtraInfoResponse.
 */
package app.admin

import app.api.response.ExtraInfoResponse
import request.CacheableType1Request

class MandatoryRestPage : CacheableType1Request<ExtraInfoResponse>() {
    var userId: String? = null
    var deviceId: String? = null


    /**
     * Start and end times are private, so they can be written only through the setters below; this
     * class exposes no getter for them.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    fun setStartTime(startTime: String?) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    override fun getPath(): String {
        return "/admin/device/mandatory-rest"
    }

    override fun getResponseClass(): Class<ExtraInfoResponse> {
        return ExtraInfoResponse::class.java
    }
}
