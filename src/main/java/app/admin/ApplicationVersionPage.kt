/*
 * Request descriptor for the admin application-version path, answered with an ItemSummaryResponse;
 * it holds package name, version name and version code, the code kept as a String.
 */
package app.admin

import app.api.response.ItemSummaryResponse
import request.CacheableType1Request

class ApplicationVersionPage : CacheableType1Request<ItemSummaryResponse>() {

    var userId: String? = null
    var deviceId: String? = null

    var packageName: String? = null
    var versionName: String? = null
    var versionCode: String? = null

    override fun getPath(): String {
        return "/admin/application-version"
    }

    override fun getResponseClass(): Class<ItemSummaryResponse> {
        return ItemSummaryResponse::class.java
    }



}
