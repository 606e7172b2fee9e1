/*
 * Shows one row per grade category, each with a title and a nested list of grade descriptions
 * driven by a GradeItemAdapter. A click in a nested list is reported through selectionListener as
 * the category position, then the description position.
 */
package com.xiaomi.kidspace.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miui.lib_common.data.GradeData
import com.xiaomi.children.databinding.ItemSelectGradeBinding

class GradeAdapter(
    val data: List<GradeData>,
    var selectionListener: ((Int, Int) -> Unit)? = null
) : RecyclerView.Adapter<GradeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
        return GradeViewHolder(ItemSelectGradeBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
       return data.size
    }

    override fun onBindViewHolder(holder: GradeViewHolder, category_position: Int) {
        holder.binding.tvTitle.text = data[category_position].gradeName
        // A new nested adapter is built on every bind of this row.
        holder.binding.recycleView.adapter = GradeItemAdapter(data[category_position].gradeDescNameList) {
            selectionListener?.invoke(category_position,it)
        }
    }
}
