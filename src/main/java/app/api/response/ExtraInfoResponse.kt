/*
 * Binds the ValueHolder payload type to ContinuousLimitInfo, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.ContinuousLimitInfo

class ExtraInfoResponse: ValueHolder<ContinuousLimitInfo>()
