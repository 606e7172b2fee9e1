/*
 * Builds a GET to /admin/home-page, answered as HomeResponse.
 */
package app.admin

import app.api.response.HomeResponse
import request.GetRequest

class HomePageRequest : GetRequest() {

    /**
     * Both ids are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    lateinit var deviceId: String

    override fun getPath(): String {
        return "/admin/home-page"
    }

    override fun getResponseClass(): Class<HomeResponse> {
        return HomeResponse::class.java
    }
}
