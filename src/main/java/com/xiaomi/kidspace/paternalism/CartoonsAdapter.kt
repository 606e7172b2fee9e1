/*
 * Lists channels, each with a show or hide icon. Tapping a row flips the channel bean's state
 * between 1 and 2 in place, redraws that row and passes the bean to changeSelect, so the caller
 * sees the new state. A null list shows no rows.
 */
package com.xiaomi.kidspace.paternalism

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.databinding.ItemCartoonsChannelBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean

class CartoonsAdapter(private var channels: List<ControlsMenuListBean.EpgListBean>?, private var changeSelect: (channel: ControlsMenuListBean.EpgListBean) -> Unit) :
    RecyclerView.Adapter<CartoonsChannelViewHolder>() {

    /**
     * Only swaps the reference, so the caller must notify the adapter for the rows to change.
     */
    fun setChannels(channels: List<ControlsMenuListBean.EpgListBean>?) {
        this.channels = channels
    }

    override fun getItemCount(): Int {
        return channels?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartoonsChannelViewHolder {
        val binding = ItemCartoonsChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartoonsChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartoonsChannelViewHolder, position: Int) {
        channels?.get(position)?.let { channel ->
            holder.binding.apply {
                channelName.text = channel.name
                // Only state 1 counts as shown; any other value gets the hidden icon.
                if (channel.state == 1) {
                    channelVisible.setImageResource(R.drawable.channel_visible_show)
                } else {
                    channelVisible.setImageResource(R.drawable.channel_visible_hide)
                }
                holder.itemView.apply {
                    setOnClickListener { v ->
                       if(channel.state ==1){
                           channel.state = 2
                       }else{
                           channel.state = 1
                       }
                        // The row is redrawn before the callback runs.
                        notifyItemChanged(position)
                        changeSelect.invoke(channel)

                    }
                }
            }
        }
    }

}
