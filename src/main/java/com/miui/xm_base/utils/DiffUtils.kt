/*
 * Builds a generic DiffUtil item callback for ItemModel lists that matches items by _index and
 * compares their contents by hashCode.
 */
package com.miui.xm_base.utils

import androidx.recyclerview.widget.DiffUtil
import app.list.ItemModel

object DiffUtils {

    private var cachedCallback: DiffUtil.ItemCallback<*>? = null

    private val TAG = DiffUtils::class.java.simpleName

    fun <T : ItemModel> getBaseItemCallback(): DiffUtil.ItemCallback<T> {
        return object : DiffUtil.ItemCallback<T>() {
            /**
             * Contents count as unchanged whenever the two hash codes are equal.
             */
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                // Two items with the same _index are taken as the same entry, even if their other
                // fields differ.
                return oldItem._index == newItem._index
            }
        }.also {
            cachedCallback = it
        }
    }


}
