/*
 * Open base holder that hands its item view straight to RecyclerView.ViewHolder.
 */
package com.miui.lib_arch.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
