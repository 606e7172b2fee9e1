package app.api.response

import app.model.ValueHolder
import entity.AppItem

/**
 * Payload is a List of AppItem; declares nothing beyond the type binding.
 */
class AppListResponse : ValueHolder<List<AppItem>>()
