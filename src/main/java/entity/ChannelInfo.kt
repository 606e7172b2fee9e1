package entity

import danger.DebugFlags

/**
 * Payload of the danger-intercept log answer (app.admin.WardInterceptionRequest): one page of
 * intercepted calls and messages, and whether more pages follow.
 */
class ChannelInfo {
    var records: List<DebugFlags.DangerInfo>? = null
    var hasMore: Boolean? = null
}
