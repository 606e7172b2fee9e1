/*
 * Renders each grade description as a text tile whose background and text colors follow its
 * isSelect flag, and reports the tapped position to itemClickListener. Selection state lives in
 * the GradeDesc objects, and this adapter only reads it.
 */
package com.xiaomi.kidspace.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miui.lib_common.data.GradeDesc
import com.xiaomi.children.databinding.ItemSelectGradeTextBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.bindingResources

class GradeItemAdapter(
    private val descriptions: List<GradeDesc>,
    private var itemClickListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<GradeItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeItemViewHolder {
        return GradeItemViewHolder(
            ItemSelectGradeTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return descriptions.size
    }


    override fun onBindViewHolder(holder: GradeItemViewHolder, position: Int) {
        // Selected items use color_3482FF behind white text, and unselected ones use color_F6F9FF
        // behind color_7986A0 text.
        holder.binding.tvTitle.delegate.setBackgroundColor(
            holder.binding.bindingResources.getColor(
                if (descriptions[position].isSelect) R.color.color_3482FF else R.color.color_F6F9FF
            )
        )
        holder.binding.tvTitle.setTextColor(
            holder.binding.bindingResources.getColor(
                if (descriptions[position].isSelect) R.color.white else R.color.color_7986A0
            )
        )
        holder.binding.tvTitle.text = descriptions[position].gradeNameDesc
        // The handler only passes the index on and never changes isSelect, so the tile colors
        // change only when the data is updated and the item is bound again.
        holder.binding.tvTitle.setOnClickListener {
            itemClickListener?.invoke(position)
        }
    }


}
