/*
 * Binds the ValueHolder payload type to AppDetailInfo, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.AppDetailInfo

class AppDetailResponse: ValueHolder<AppDetailInfo>()
