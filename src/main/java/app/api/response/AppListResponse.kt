package app.api.response

import app.model.ValueHolder
import model.AppItem

/**
 * Payload is a List of AppItem; declares nothing beyond the type binding.
 */
class AppListResponse : ValueHolder<List<AppItem>>() {
    /** The same list, editable in place (the answer is parsed into an ArrayList). */
    val apps: MutableList<AppItem>?
        get() = value as MutableList<AppItem>?
}
