/*
 * Builds a GET to /holiday/version on the same overridden base URL as HolidayDetailRequest. Its
 * response class is CountResponse.
 */
package app.admin

import app.api.response.CountResponse
import request.GetRequest

class HolidayVersionRequest : GetRequest() {
    override fun getBaseUrl(): String = "https://screentime.example"

    override fun getPath(): String {
        return "/holiday/version"
    }

    override fun getResponseClass(): Class<CountResponse> {
        return CountResponse::class.java
    }
}
