package app.admin

import app.api.response.ItemSummaryResponse
import request2.CacheableType1Request

/**
 * Cacheable request for application version data. Every field starts null.
 */
class ApplicationVersionPage : CacheableType1Request<ItemSummaryResponse>() {

    private var packageName: String? = null
    private var versionName: String? = null
    /**
     * The version code is held as a String, not a number.
     */
    private var versionCode: String? = null

    override fun getPath(): String {
        return "/admin/application-version"
    }

    override fun h(): Class<ItemSummaryResponse> {
        return ItemSummaryResponse::class.java
    }

    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

    fun setVersionName(versionName: String?) {
        this.versionName = versionName
    }

    fun setVersionCode(versionCode: String?) {
        this.versionCode = versionCode
    }
}
