/*
 * Shows a list of MenuItem rows as a single-choice menu and binds each row's icon, text and
 * highlight from its item. Tapping an unchecked row clears every checked item, requests a full
 * rebind, then marks the tapped item checked. The later rebind of that row is what calls
 * switchFragment with its position.
 */
package com.xiaomi.children.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem
import com.xiaomi.children.databinding.ItemRecyclePersonalLeftBinding

class MenuAdapter(
    private val radioButtonList: List<MenuItem>,
    private val switchFragment: (index: Int) -> Unit
) : RecyclerView.Adapter<MenuViewHolder>() {
    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val dr = holder.mBinding.root.resources.getDrawable(radioButtonList[position].getIdRes(), null)
        holder.mBinding.ivIcon.setImageDrawable(dr)
        holder.mBinding.viewBg.visibility =
            if (radioButtonList[position].isCheck()) View.VISIBLE else View.GONE
        if (radioButtonList[position].isCheck()) {
            // This runs on every bind of the checked row, not only after a tap, so scrolling or
            // any rebind can pass the same index to switchFragment again.
            switchFragment(position)
        }
        holder.mBinding.tvContent.text = radioButtonList[position].getText()
        holder.mBinding.root.setOnClickListener {
            // Only one item may be checked at a time
            if (!radioButtonList[position].isCheck()) {
                radioButtonList.filter { it.isCheck() }
                    .forEach { it.setCheck(false) }
                // The rebind happens on a later layout pass, so it already sees the tapped item
                // checked by the next line and reports that position.
                this.notifyDataSetChanged()
                radioButtonList[position].setCheck(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = ItemRecyclePersonalLeftBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MenuViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return radioButtonList.size
    }

}
