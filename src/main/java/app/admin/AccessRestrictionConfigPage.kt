package app.admin

import app.api.response.CursorResponse
import request2.CacheableType1Request

/**
 * Same path as AccessRestrictionPage, but this one is cacheable and decodes a CursorResponse.
 */
class AccessRestrictionConfigPage : CacheableType1Request<CursorResponse>() {

    private var title: String? = null
    private var description: String? = null

    override fun getPath(): String {
        return "/admin/access-restriction"
    }

    override fun h(): Class<CursorResponse> {
        return CursorResponse::class.java
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDescription(description: String?) {
        this.description = description
    }
}
