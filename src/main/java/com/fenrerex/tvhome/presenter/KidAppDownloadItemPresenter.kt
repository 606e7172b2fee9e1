/*
 * Creates and binds app download rows: it inflates an ItemDownloadAppBinding into a
 * KidAppDownloadVH, loads the item's poster into the icon and passes the DisplayItem to the
 * holder. bindItem makes the holder a download listener and unbindItem removes it, so the two
 * calls come in pairs.
 */
package com.fenrerex.tvhome.presenter

import android.util.Log
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter
import com.fenrerex.tvhome.model.DisplayItem
import com.xiaomi.children.databinding.ItemDownloadAppBinding
import com.xiaomi.kidspace.ext.layoutInflater

class KidAppDownloadItemPresenter : ItemBasePresenter() {

    companion object {
        const val TAG = "KidAppDownloadItemPresenter"
    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val layoutInflater = parent!!.layoutInflater
        // Inflated without attaching to the parent, because the list attaches the returned root
        // itself.
        val binding = ItemDownloadAppBinding.inflate(layoutInflater, parent, false)
        return KidAppDownloadVH(binding)
    }

    override fun bindItem(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (viewHolder is KidAppDownloadVH) {
            val safeDisplayItem = item as? DisplayItem
            if (safeDisplayItem != null) {
                loadImage(viewHolder.mBinding.icon, safeDisplayItem.images.poster().url, true, viewHolder)
                viewHolder.bind(safeDisplayItem)
            } else {
                Log.i(TAG, "bindToViewHolder: item: $item")
            }
        } else {
            Log.i(TAG, "bindToViewHolder: viewHolder: $viewHolder")
        }

    }

    override fun unbindItem(viewHolder: Presenter.ViewHolder?) {
        if (viewHolder is KidAppDownloadVH) {
            viewHolder.unbind()
        }
    }
}
