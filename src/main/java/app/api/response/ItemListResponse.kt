package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.AppUsageInfo

/**
 * Payload is a List of AppUsageInfo; declares nothing beyond the type binding.
 */
class ItemListResponse: ValueHolder<List<AppUsageInfo>>()
