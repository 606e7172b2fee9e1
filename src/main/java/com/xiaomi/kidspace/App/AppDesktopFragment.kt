/*
 * Shows the child's visible apps in a grid and reports page exposure and view duration.
 * onViewCreated first reads the item dimensions, then builds the adapter and click handler, then
 * observes the view model's app list and requests data. Each list update keeps only the entries
 * marked childVisible. Data is requested again on resume only after a pause. Expose and view
 * events are paired across start/stop or show/hide, and the start/stop pair is skipped while the
 * fragment is hidden.
 */
package com.xiaomi.kidspace.App

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.miui.lib_common.CommonApplication
import com.miui.xm_base.old.oldVIew.ResourceStringLookup
import com.xiaomi.children.HomeMainActivity
import com.xiaomi.children.app.utils.AppManager
import com.xiaomi.children.databinding.FragmentAppDesktopBinding
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.PageExpose
import com.xiaomi.talvorix.stat.event.PageView
import com.xiaomi.talvorix.stat.event.general.ContentKey
import statkey.ContentKeyProvider

class AppDesktopFragment : Fragment(),ContentKeyProvider {

    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var textSize: Float = 0f
    private var iconSpan: Int = 0
    private var titleMarginStart: Int = 0

    private val tag = AppDesktopFragment::class.java.simpleName

    private lateinit var binding: FragmentAppDesktopBinding

    // Share the view model through the application when possible
    private val viewModel by viewModels<AppDeskViewModel>({
        (requireContext().applicationContext as? CommonApplication) ?: this
    })

    private var adapter: AppAdapter? = null
    private var paused = false
    private var contentKey: ContentKey? = null
    private var startTime: Long = 0

    /**
     * Stores the start time that reportPageView subtracts to get the visible duration.
     */
    private fun reportPageExpose() {
        startTime = System.currentTimeMillis()
        PageExpose(contentKey = getContentKey(), isTab = true).also {
            TalvoRixStatUtils.recordEvent(it)
        }
    }

    private fun reportPageView() {
        PageView(contentKey = getContentKey(), isTab = true).also {
            // For example, an expose at 10000 ms and a view at 13500 ms record a duration of
            // "3500".
            it.duration = (System.currentTimeMillis() - startTime).toString()
            TalvoRixStatUtils.recordEvent(it)
        }
    }

    /**
     * Filters out entries whose childVisible is false before handing them to the adapter. If the
     * adapter does not exist yet, the update is dropped.
     */
    private fun AppDesktopFragment.updateApps(it: ArrayList<AppInfoUiEntity>) {
        adapter?.apply {
            ArrayList<AppInfoUiEntity>().also { list ->
                it.forEach { visibleBean ->
                    if (visibleBean.childVisible) {
                        list.add(visibleBean)
                    }
                }
            }.also { list ->
                setItems(list)
            }
        }?.notifyDataSetChanged()
    }

    private fun initViews() {
        binding.icHomeExit.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.recyclerView.run {
            // The existing adapter is reused when the view is recreated, so it keeps the
            // dimensions read on its first creation.
            adapter = this@AppDesktopFragment.adapter ?: AppAdapter(null, itemWidth, itemHeight, textSize).apply {
                this@AppDesktopFragment.adapter = this
            }
        }.also {
            // The decoration assumes 8 columns, so its per-column offsets are only even if the
            // grid also has 8 columns.
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(8, iconSpan, titleMarginStart))
        }

        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, packageName: String) {
                // The first cell is handled by the host activity, which must be a
                // HomeMainActivity, or the cast fails. Every other cell launches its package.
                if (position == 0) {
                    (activity as HomeMainActivity?)!!.onDesktopFirstItemClick()
                } else {
                    TalvoRixStatUtils.setOpenPosition("my_app")
                    AppManager.launchApp(view.context, packageName)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentAppDesktopBinding.inflate(LayoutInflater.from(context), container, false)
            .also {
                binding = it
            }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag stops the next onResume from requesting data again, since
        // onViewCreated already requests it for a new view.
        paused = false
        clearViewCache()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding closes the current exposure with a view event, and showing opens a new one.
        if (hidden) {
            reportPageView()
        } else {
            reportPageExpose()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onResume() {
        super.onResume()
        Log.i(tag, "onResume: $paused")
        // On the first resume, onViewCreated has already requested data, so a reload happens only
        // when coming back from a pause.
        if (paused) {
            viewModel.requestAppDesktopData()
            paused = false
        }
    }

    override fun onStart() {
        super.onStart()
        // While the fragment is hidden, onHiddenChanged owns the reporting, so the start/stop pair
        // is skipped to avoid duplicate events.
        if (isHidden) {
            return
        }
        reportPageExpose()
    }

    override fun onStop() {
        super.onStop()
        if (isHidden) {
            return
        }
        reportPageView()
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemWidth = resources.getDimensionPixelSize(R.dimen.app_item_desktop_icon_width)
        itemHeight = resources.getDimensionPixelSize(R.dimen.app_item_desktop_root_height)
        iconSpan = resources.getDimensionPixelSize(R.dimen.app_item_desktop_icon_span)
        titleMarginStart = resources.getDimensionPixelSize(R.dimen.app_desktop_title_margin_start)
        // The raw dimension in pixels is converted by ResourceStringLookup into the value passed
        // to setTextSize.
        textSize = ResourceStringLookup.dimensionToTextSize(context,
            resources.getDimension(R.dimen.app_item_desktop_app_text_size))
        // initViews must run after the dimensions above are read, because it creates the adapter
        // with them. Observing comes after that so the adapter exists when the first list arrives.
        initViews()
        observeApps()
        viewModel.requestAppDesktopData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeApps() {
        viewModel.getAppList().observe(viewLifecycleOwner) {
            updateApps(it)
        }
    }

    override fun getContentKey(): ContentKey {
        // An unset key falls back to a new empty ContentKey on every call.
        return this.contentKey ?: ContentKey()
    }

    fun setContentKey(contentKey: ContentKey?) {
        this.contentKey = contentKey
    }

    fun getPageContentKey(): ContentKey {
        return getContentKey()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
