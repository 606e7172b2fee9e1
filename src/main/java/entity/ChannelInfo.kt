package entity

import danger.DangerLog

/**
 * Payload of the danger-intercept log answer (app.admin.WardInterceptionRequest): one page of
 * intercepted calls and messages, and whether more pages follow.
 */
class ChannelInfo {
    var records: List<DangerLog.DangerInfo>? = null
    var hasMore: Boolean? = null
}
