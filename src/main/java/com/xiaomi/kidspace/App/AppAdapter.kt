/*
 * Binds a list of AppInfoUiEntity rows into desktop icon cells, sizing each cell and its icon from
 * the dimensions passed to the constructor. onBindViewHolder picks the icon. An empty package name
 * or an unknown package gets AppManager's fast-forward icon, the app-management entry gets a
 * bundled drawable, and any other entry gets the installed app's icon. setItems only swaps the
 * list, so the caller must notify the adapter afterwards.
 */
package com.xiaomi.kidspace.App

import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.app.utils.AppContext
import com.xiaomi.children.app.utils.AppManager
import com.xiaomi.children.databinding.ItemAppDesktopBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity

class AppAdapter(
    private var items: List<AppInfoUiEntity>?,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val textSize: Float
) : RecyclerView.Adapter<AppViewHolder>() {

    /**
     * The listener is lateinit, so tapping a cell before setOnItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ItemAppDesktopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // When the list is null, nothing is bound, but getItemCount reports 0 in that case anyway.
        items?.get(position)?.let { model->
            holder.itemView.layoutParams.apply {
                (holder.itemView.layoutParams).let { _ ->
                    width = itemWidth
                    height = itemHeight
                }
            }.also {
                holder.itemView.layoutParams = it
                Log.e("layoutdebug","height = ${it.height}")
            }

            when {
                // The checks run in order, so an empty package name never reaches the string
                // comparison or the package lookup.
                model.packageName.isEmpty() -> {
                    holder.binding.imgIcon.setImageDrawable(AppManager.getFastForwardIcon())
                }

                model.packageName == AppContext.getContext().getString(R.string.app_management) -> {
                    holder.binding.imgIcon.setImageDrawable(
                        holder.itemView.context.getDrawable(
                            R.drawable.ic_app_manager
                        )
                    )
                }

                else -> {
                    // A package that is no longer installed throws NameNotFoundException, and that
                    // is caught so the cell falls back to the fast-forward icon.
                    try {
                        holder.binding.imgIcon.setImageDrawable(
                            holder.itemView.context.packageManager.getApplicationIcon(model.packageName)
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        holder.binding.imgIcon.setImageDrawable(AppManager.getFastForwardIcon())
                    }
                }
            }
            // The icon is square: both sides use itemWidth, while the cell's height comes from
            // itemHeight.
            holder.binding.imgIcon.layoutParams.apply {
                height = itemWidth
                width = itemWidth
            }.also {
                holder.binding.imgIcon.layoutParams = it
            }
            holder.binding.tvName.text = model.appName
            holder.binding.tvName.setTextSize(textSize)
            holder.itemView.setOnClickListener {
                // The position is captured at bind time, so it stays correct only while the list
                // is unchanged since the last notify.
                onItemClickListener.onClick(it, position, model.packageName)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun setItems(items: List<AppInfoUiEntity>?) {
        // This does not refresh the RecyclerView, so callers must call notifyDataSetChanged
        // themselves, as updateApps does.
        this.items = items
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
