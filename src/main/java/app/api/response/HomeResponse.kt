/*
 * Binds the ValueHolder payload type to HomeInfo, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.HomeInfo

class HomeResponse : ValueHolder<HomeInfo>()
