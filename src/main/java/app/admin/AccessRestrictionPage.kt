package app.admin

import app.api.response.LabelResponse
import app.list.ItemModel
import request2.Type2Request

/**
 * Request to "/admin/access-restriction" that decodes a LabelResponse. AccessRestrictionConfigPage
 * uses the same path but a cacheable base class and a CursorResponse.
 */
class AccessRestrictionPage: Type2Request<LabelResponse>() {

    private var state: RestrictionState? = null
    /**
     * Both limits stay 0 unless their setters are called. The nullable fields stay null unless
     * set.
     */
    private var dailyLimit: Int = 0
    private var weeklyLimit: Int = 0
    private var startTime: String? = null
    private var endTime: String? = null

    override fun getPath(): String {
        return "/admin/access-restriction"
    }

    override fun h(): Class<LabelResponse> {
        return LabelResponse::class.java
    }

    fun setState(state: RestrictionState?) {
        this.state = state
    }

    fun setWeeklyLimit(t: Int) {
        this.weeklyLimit = t
    }

    fun setStartTime(startTime: String?) {
        this.startTime = startTime
    }

    fun setDailyLimit(dailyLimit: Int) {
        this.dailyLimit = dailyLimit
    }
    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    /**
     * As a data class, equality and hashCode come from name and url. Changing either after adding
     * the object to a hash-based collection changes its hash code.
     */
    data class WebSite(
        private var name: String = "",
        private var url: String = "",
    ) : ItemModel() {
        fun getName(): String {
            return name
        }

        fun getUrl(): String {
            return url
        }

        fun setName(name: String) {
            this.name = name
        }

        fun setUrl(url: String) {
            this.url = url
        }

    }


    /**
     * mode is 0 and websites is null until set.
     */
    class RestrictionRules: ItemModel() {


        private var mode: Int = 0
        private var websites: List<WebSite>? = null
        fun getMode(): Int {
            return mode
        }

        fun getWebsites(): List<WebSite>? {
            return websites
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }

        fun setWebsites(websites: List<WebSite>?) {
            this.websites = websites
        }
    }


    /**
     * rules and exceptions share the RestrictionRules type. Either may be null.
     */
    class RestrictionState: ItemModel() {
        private var enabled: Boolean = false
        private var limit: Int = 0
        private var rules: RestrictionRules? = null
        private var exceptions: RestrictionRules? = null

        fun getExceptions(): RestrictionRules? {
            return exceptions
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun getLimit(): Int {
            return limit
        }

        fun getRules(): RestrictionRules? {
            return rules
        }

        fun setExceptions(exceptions: RestrictionRules?) {
            this.exceptions = exceptions
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun setLimit(limit: Int) {
            this.limit = limit
        }

        fun setRules(rules: RestrictionRules?) {
            this.rules = rules
        }
    }
}
