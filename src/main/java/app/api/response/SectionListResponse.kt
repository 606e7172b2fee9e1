package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.AppTypeUsageInfo

/**
 * Payload is a List of AppTypeUsageInfo; declares nothing beyond the type binding.
 */
class SectionListResponse: ValueHolder<List<AppTypeUsageInfo>>()
