package app.api.response

import app.model.ValueHolder
import entity.ItemInfo

/**
 * Payload is a List of ItemInfo; declares nothing beyond the type binding.
 */
class ItemListResponse: ValueHolder<List<ItemInfo>>()
