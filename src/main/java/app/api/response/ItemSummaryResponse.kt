/*
 * Payload is a list of ItemSummary entries; sortOrder defaults to 0, texts to null.
 */
package app.api.response

import app.model.ValueHolder

class ItemSummaryResponse: ValueHolder<List<ItemSummaryResponse.ItemSummary>>() {
    class ItemSummary {
        val title: String? = null
        val subtitle: String? = null
        val sortOrder: Long? = 0L
    }
}
