/*
 * Binds the ValueHolder payload type to TypeDetailInfo, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.TypeDetailInfo

class TypeDetailResponse: ValueHolder<TypeDetailInfo>()
