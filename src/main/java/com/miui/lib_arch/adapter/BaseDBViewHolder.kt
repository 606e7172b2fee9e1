/*
 * Wraps a data binding and passes its root view to the base holder as the item view.
 */
package com.miui.lib_arch.adapter

import androidx.databinding.ViewDataBinding

class BaseDBViewHolder<DB : ViewDataBinding>(val mDataBinding: DB) :
    BaseViewHolder(mDataBinding.root) {
    val binding: DB
        get() = mDataBinding

}
