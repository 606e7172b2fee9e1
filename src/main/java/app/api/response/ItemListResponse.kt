package app.api.response

import app.model.ValueHolder
import j3.AppUsageInfo

/**
 * Payload is a List of ItemInfo; declares nothing beyond the type binding.
 */
class ItemListResponse: ValueHolder<List<AppUsageInfo>>()
