package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.DeviceLimitInfo

/**
 * Binds the ValueHolder type parameter to DeviceLimitInfo; no members of its own.
 */
class RankResponse: ValueHolder<DeviceLimitInfo>() {
    /** The device's limits under the name the unrestricted-apps screen reads. */
    val info: DeviceLimitInfo?
        get() = value
}
