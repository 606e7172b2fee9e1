package app.api.response

import app.model.ValueHolder
import entity.DeviceLimitInfo

/**
 * Binds the ValueHolder type parameter to DeviceLimitInfo; no members of its own.
 */
class RankResponse: ValueHolder<DeviceLimitInfo>()
