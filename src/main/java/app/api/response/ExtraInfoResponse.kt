package app.api.response

import app.model.ValueHolder
import entity.ContinuousLimitInfo

/**
 * Binds the ValueHolder type parameter to ContinuousLimitInfo; no members of its own.
 */
class ExtraInfoResponse: ValueHolder<ContinuousLimitInfo>()
