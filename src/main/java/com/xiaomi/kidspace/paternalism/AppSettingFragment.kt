/*
 * Shows the parent-side list of apps for the child space and lets the parent switch each app's
 * visibility, while also offering shortcuts to an app store channel, an external app-management
 * screen and a permission manager. onViewCreated wires the buttons, builds an adapter whose row
 * callback forwards the tapped entry to AppDeskViewModel.setChildVisible, subscribes to the view
 * model's app list and requests the data. Each list emission is copied, stripped of the management
 * app and pushed into the adapter. The paused flag links onPause and onResume so the list is
 * requested again when the user comes back to this screen.
 */
package com.xiaomi.kidspace.paternalism

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.miui.lib_common.TalvoRixJumpUtils
import com.xiaomi.children.app.utils.AppContext
import com.xiaomi.children.databinding.FragmentAppSettingBinding
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.adapter.AppSettingAdapter
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity
import kotlin.jvm.internal.Ref

class AppSettingFragment : Fragment() {
    private var binding: FragmentAppSettingBinding? = null
    private var adapter: AppSettingAdapter? = null
    /**
     * The owner lambda scopes the view model to the application when it is a CommonApplication, so
     * it can outlive this fragment; otherwise it is scoped to the fragment itself.
     */
    private val viewModel: AppDeskViewModel by viewModels({
        requireContext().applicationContext as? CommonApplication ?: this
    })
    /**
     * True only from onPause until the next onResume, so the first resume after creation does not
     * repeat the request already made in onViewCreated.
     */
    private var paused = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAppSettingBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a view created again does not trigger a second request in onResume on top
        // of the one in onViewCreated.
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: $paused")
        // Example: the parent taps add, the store opens and onPause sets this flag; on return it
        // is true, so the list is requested again and newly installed apps can appear.
        if (paused) {
            viewModel.requestAppDesktopData()
            paused = false
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            tvTitle.setOnClickListener(this@AppSettingFragment::onBackClick)
            ivMore.setOnClickListener(this@AppSettingFragment::onMoreClick)
            btnAdd.setOnClickListener(this@AppSettingFragment::onAppStoreClick)

            // The adapter starts empty; its callback receives the shown list and the tapped index
            // and passes that entry to the view model.
            adapter = AppSettingAdapter(emptyList()) { list, index ->
                KaLogger.info("test---", "app" + list[index])
                viewModel.setChildVisible(list[index])
            }
            recycleview.adapter = adapter
        }
        observeAppList()
        viewModel.requestAppDesktopData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeAppList() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again for
        // a new one.
        viewModel.getAppList().observe(viewLifecycleOwner) { list ->
            updateAppList(list)
        }
    }

    private fun updateAppList(list: ArrayList<AppInfoUiEntity>) {
        adapter?.apply {
            // 不展示应用管家
            val apps = ArrayList<AppInfoUiEntity>().apply { addAll(list) }
            apps.removeIf { it.isManagementApp() }
            setApps(apps)
            // The whole list is replaced, so every row is redrawn.
            notifyDataSetChanged()
        }
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onMoreClick(v: View) {
        showMorePopup(v)
    }

    private fun onAppStoreClick(v: View) {
        TalvoRixJumpUtils.startChannelActivity(requireActivity(), "/api/edu/controls/appstore", "应用市场")
    }

    fun showMorePopup(anchor: View) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_app_setting_more, null)
        // The holder gives both click handlers access to the popup so each can dismiss it after
        // starting its screen.
        val pop = Ref.ObjectRef<PopupWindow>()
        pop.element = PopupWindow(popupView).apply {
            isOutsideTouchable = true
            isFocusable = true
            width = resources.getDimensionPixelSize(R.dimen.app_paternalism_time_pop_width)
            height = resources.getDimensionPixelSize(R.dimen.app_paternalism_time_pop_height)
        }
        popupView.findViewById<TextView>(R.id.tv_remove)!!.setOnClickListener { onRemoveClick(pop, it) }
        popupView.findViewById<TextView>(R.id.tv_permission)!!.setOnClickListener { onPermissionClick(pop, it) }
        // The negative x offset moves the popup left of the anchor, and the y offset pushes it
        // below the anchor.
        pop.element!!.showAsDropDown(
            anchor,
            -resources.getDimensionPixelSize(R.dimen.app_paternalism_time_pop_margin_x),
            resources.getDimensionPixelSize(R.dimen.app_paternalism_time_pop_margin_y)
        )
    }

    private fun onRemoveClick(
        pop: Ref.ObjectRef<PopupWindow>,
        view: View,
    ) {
        val intent = Intent()
        // Implicit intent carrying only a URI, so the system picks whichever activity handles that
        // scheme.
        intent.data = Uri.parse("mimarket://manage?back=true")
        startActivity(intent)
        pop.element!!.dismiss()
    }

    private fun onPermissionClick(
        pop: Ref.ObjectRef<PopupWindow>,
        view: View,
    ) {
        val intent = Intent()
        intent.action = "miui.intent.action.LICENSE_MANAGER"
        // Setting the package limits the action to activities in that one package.
        intent.setPackage("com.miui.securitycenter")
        startActivity(intent)
        pop.element!!.dismiss()
    }

    /**
     * 是否是应用管家的安装包
     */
    private fun AppInfoUiEntity.isManagementApp(): Boolean {
        // Compares against a string resource, read through the global AppContext on every call.
        return packageName == AppContext.getContext().getString(R.string.app_management)
    }

    companion object {
        private const val TAG = "AppSettingFragment"
    }
}
