/*
 * Builds a GET to /holiday/detail with no parameters. It overrides getBaseUrl so the request goes
 * to its own host. Its response class is MessageResponse.
 */
package app.admin

import app.api.response.MessageResponse
import request.GetRequest

class HolidayDetailRequest : GetRequest() {
    override fun getBaseUrl(): String = "https://screentime.example"

    override fun getPath(): String {
        return "/holiday/detail"
    }

    override fun getResponseClass(): Class<MessageResponse> {
        return MessageResponse::class.java
    }
}
