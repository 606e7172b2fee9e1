/*
 * Builds an ItemClick event from seventeen nullable strings by copying each one into a new
 * ContentKey and wrapping that key. The method keeps no state of its own, so calls do not affect
 * each other.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey

object ItemClickFactory {
    /**
     * Lets Java callers write ItemClickFactory.create(...) directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun create(
        path: String?, pathLong: String?, rootTab: String?, tp: String?, secondTab: String?, cardId: String?,
        cardTitle: String?, itemName: String?, itemPosition: String?, itemType: String?, category: String?,
        mediaId: String?, mediaName: String?, pageName: String?, pageId: String?, cpName: String?, cpId: String?,
    ): ItemClick {
        // Each call creates its own key. Every argument is assigned as given, nulls included, with
        // no checks. The parameters are positional strings of the same type, so swapping two
        // arguments at a call site still compiles.
        val key = ContentKey()
        key.path = path
        key.path_long = pathLong
        key.root_tab = rootTab
        key.tp = tp
        key.second_tab = secondTab
        key.card_id = cardId
        key.card_title = cardTitle
        key.item_name = itemName
        key.item_position = itemPosition
        key.item_type = itemType
        key.category = category
        key.media_id = mediaId
        key.media_name = mediaName
        key.page_name = pageName
        key.page_id = pageId
        key.cp_name = cpName
        key.cp_id = cpId
        return ItemClick(key)
    }
}
