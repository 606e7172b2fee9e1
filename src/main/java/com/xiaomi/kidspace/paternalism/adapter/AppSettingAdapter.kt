/*
 * Shows one row per app entry with its icon, name and a switch bound to childVisible. Tapping the
 * row or its switch flips childVisible on the shared entity in place, redraws that row and hands
 * the whole list plus the position to changeSelect. setApps swaps the backing list without any
 * notify call, so the caller must refresh the adapter afterwards.
 */
package com.xiaomi.kidspace.paternalism.adapter

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.children.app.utils.AppManager
import com.xiaomi.children.databinding.ItemRecycleAppSettingBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity

class AppSettingAdapter(
    appList: List<AppInfoUiEntity>,
    private val changeSelect: (List<AppInfoUiEntity>, Int) -> Unit
) :
    RecyclerView.Adapter<AppViewHolder>() {

    private var apps: List<AppInfoUiEntity> = appList

    /**
     * 修改
     * @param workPosition
     */
    private fun toggleChildVisible(workPosition: Int) {
        // The entity is changed in place, so the list object passed to changeSelect already holds
        // the new value.
        val visible = !apps[workPosition].childVisible
        apps[workPosition].childVisible = visible
        // No payload-aware onBindViewHolder overload is defined here, so RecyclerView falls back
        // to a full rebind of the row.
        notifyItemChanged(workPosition, R.id.switchbutton)
        changeSelect.invoke(apps, workPosition)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        try {
            holder.binding.ivImg.setImageDrawable(
                holder.binding.root.context.packageManager.getApplicationIcon(apps[position].packageName)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is not installed, getApplicationIcon throws and the row shows
            // AppManager's fallback icon instead.
            holder.binding.ivImg.setImageDrawable(AppManager.getFastForwardIcon())
        }
        holder.binding.tvTitle.text = apps[position].appName
        holder.binding.switchbutton.isChecked = apps[position].childVisible
        // Both this listener and the row click capture the position given at bind time.
        holder.binding.switchbutton.setOnPerformCheckedChangeListener { settingSwitchButton, b ->
            toggleChildVisible(position)
        }

        holder.binding.root.setOnClickListener {
            toggleChildVisible(position)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return AppViewHolder(
            ItemRecycleAppSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    fun setApps(list: List<AppInfoUiEntity>) {
        apps = list
    }

    override fun getItemCount(): Int {

        return apps.size
    }
}
