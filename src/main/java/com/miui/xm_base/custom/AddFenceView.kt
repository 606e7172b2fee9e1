/*
 * A compound panel for adding a location fence. It inflates view_add_fence, binds it to its own
 * AddFenceViewModel (a FenceModel plus a radius index) and takes a LocationDetailViewModel from
 * the hosting BaseGuardActivity, which holds the fence list, the user and device ids, and the
 * panel's visibility. Taps reach ClickHandler through data binding and lead to saving, closing or
 * the radius popup. The popup writes an index that the radius observer turns into a label and into
 * mRadius. Saving sends a FenceRequest; on success a copy carrying the returned id joins the
 * shared list, and the panel resets and hides.
 */
package com.miui.xm_base.custom

import app.admin.FenceRequest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.net.callback.ResultCallback
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.ControlledLiveData
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.databinding.ViewAddFenceBinding
import com.miui.xm_base.map.FenceModel
import com.miui.xm_base.map.LocationDetailViewModel
import miuix.appcompat.app.AppCompatActivity
import miuix.popupwidget.widget.a
import app.api.response.TextResponse

class AddFenceView : ConstraintLayout {

    /**
     * Both constructors run initView, so the context must be an AppCompatActivity that is also a
     * BaseGuardActivity, or the casts in initView throw.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    val TAG = "AddFenceView"
    private lateinit var view: View
    lateinit var binding: ViewAddFenceBinding
    /**
     * Built directly rather than through a provider, so each AddFenceView owns its own instance.
     */
    private val viewModel = AddFenceViewModel()
    /**
     * Null until initLocationViewModel runs, so every use goes through a null-safe call.
     */
    private var locationViewModel: LocationDetailViewModel? = null


    /**
     * Each pair of getters returns the same ControlledLiveData, so both names observe and write
     * one value. fenceModel starts as an empty FenceModel and radiusIndex starts at 0.
     */
    class AddFenceViewModel : BaseViewModel() {
        private val _fenceModel = ControlledLiveData(FenceModel())
        val fenceModel get() = _fenceModel
        val fenceModelData get() = _fenceModel

        private val _radiusIndex = ControlledLiveData(0)
        val radiusIndex get() = _radiusIndex
        val radiusIndexData get() = _radiusIndex
    }


    private fun observeViewModel() {
        // The activity is the lifecycle owner, so these observers follow the activity's lifecycle
        // rather than this view's attachment.
        viewModel.fenceModelData.observe(context as AppCompatActivity) { fenceModel ->
            KaLogger.debug(TAG, "mViewModel.fenceModel changed: ")
            fenceModel?.let { updateFenceViews(it) }
        }
        viewModel.radiusIndexData.observe(context as AppCompatActivity) { index ->
            KaLogger.debug(TAG, "mViewModel.radiusIndex changed: ")
            // The index is a position in setRadius's list (0 is 500 m). An index that matches none
            // of the SubFenceView constants leaves the label and mRadius unchanged. mRadius is
            // changed in place, so the fence observer does not fire.
            when (index) {
                SubFenceView.radius500Index -> {
                    binding.etName.text = UiUtils.getFormattedText(R.string.fence_radius, 500)
                    viewModel.fenceModel.value?.mRadius = 500
                }

                SubFenceView.radius1000Index -> {
                    binding.etName.text = UiUtils.getFormattedText(R.string.fence_radius, 1000)
                    viewModel.fenceModel.value?.mRadius = 1000
                }

                SubFenceView.radius1500Index -> {
                    binding.etName.text = UiUtils.getFormattedText(R.string.fence_radius, 1500)
                    viewModel.fenceModel.value?.mRadius = 1500
                }
            }
        }
    }


    /**
     * clear() changes the model in place without notifying observers, so the views are refreshed
     * by hand here. Setting the index to 0 re-runs the radius observer.
     */
    private fun exitEditMode(needReset: Boolean) {
        if (needReset) {
            viewModel.fenceModel.value?.clear()
            viewModel.radiusIndex.value = 0
            updateFenceViews(viewModel.fenceModel.value)
        }
        locationViewModel?.setAddFenceVisible(false)
    }


    /**
     * updateTitle needs the shared fence count, so it runs only after locationViewModel is set.
     */
    private fun initLocationViewModel(view: View) {
        val context = view.context as BaseGuardActivity<*, *>
        locationViewModel = context.createViewModel(LocationDetailViewModel::class.java)

        updateTitle()
    }

    /**
     * Binding must exist before initLocationViewModel, because updateTitle writes to
     * binding.tvSave.
     */
    private fun initView() {
        view = LayoutInflater.from(context)
            .inflate(R.layout.view_add_fence, this, true)
        // Data binding reads this root tag to match the layout to ViewAddFenceBinding; a null
        // result from bind would throw at the !!.
        view.setTag("layout/view_add_fence_0")
        binding = DataBindingUtil.bind<ViewAddFenceBinding>(view)!!
        binding.setVariable(BindingIds.viewModel, viewModel)
        binding.setVariable(BindingIds.callback, ClickHandler())

        initLocationViewModel(view)
        observeViewModel()
    }

    /**
     * A new popup is built on each call and kept in locationViewModel.popup until it is dismissed.
     * If locationViewModel is null, nothing is shown. Items go in the order 500, 1000, 1500, so a
     * selected position is written straight to radiusIndex.
     */
    private fun setRadius(v: View) {
        locationViewModel?.popup = a(context)
        val items = ArrayList<String>()
        items.add(UiUtils.getFormattedText(R.string.fence_radius, 500))
        items.add(UiUtils.getFormattedText(R.string.fence_radius, 1000))
        items.add(UiUtils.getFormattedText(R.string.fence_radius, 1500))
        locationViewModel?.popup?.run {
            j(items)
            i(v)
            l(viewModel.radiusIndex.value!!)
            k(object : a.e {
                override fun onItemSelected(popupWidget: a, i: Int) {
                    KaLogger.debug("ClickProxy", "onClick: $i")
                    // Writing the index triggers the radius observer, which updates the label and
                    // mRadius.
                    viewModel.radiusIndex.value = i
                }

                override fun onShow() {

                }

                override fun onDismiss() {
                    locationViewModel?.popup = null
                }
            })
            m()
        }
    }

    /**
     * Several ids share one action, so an icon and its label behave alike. Ids not listed here are
     * ignored.
     */
    inner class ClickHandler {
        fun handleClick(v: View) {
            when (v.id) {
                R.id.tv_to_search, R.id.iv_search, R.id.iv_arrow -> {
                    this@AddFenceView.searchFence()
                }

                R.id.tv_save_config -> {
                    this@AddFenceView.saveFence()
                }

                R.id.iv_close -> {
                    // Closing passes false, so the fence and radius values entered so far are kept
                    // for the next opening.
                    exitEditMode(false)
                    PushStatReporter.syncStorage(false)
                    val size = locationViewModel?.fenceList?.size ?: 0
                    val map = mapOf(
                        "fences_number" to size,
                        "click_content" to "取消弹窗"
                    )
                }

                R.id.tv_radius_value, R.id.iv_set_radius, R.id.tv_radius -> {
                    this@AddFenceView.setRadius(v)
                }
            }
        }
    }

    private fun saveFence() {
        val map = mutableMapOf<String, Any>()
        // If fenceList is null, size is null and not 0, so the second label is chosen.
        val way = if (locationViewModel?.fenceList?.size == 0)
            "地图页底部按钮"
        else
            "安全围栏卡片按钮"
        map["click_way"] = way
        // Blocks repeat taps while the request is in flight. The callbacks re-enable it.
        binding.tvConfirm.isEnabled = false
        viewModel.fenceModel.value?.also { fenceModel ->
            val req = FenceRequest()
            req.userId = locationViewModel?.userId
            req.deviceId = locationViewModel?.deviceId
            req.latitude = fenceModel.mLatitude
            req.longitude = fenceModel.mLongitude
            req.address = fenceModel.mAddressName
            req.radius = fenceModel.mRadius
            // The fence name is the numbered title that updateTitle last computed.
            req.fenceName = title
            map["fence_edge"] = "${fenceModel.mRadius}米"
            RxHttpUtils.fromRequestWithCallback(req,
                object : ResultCallback<TextResponse> {
                    override fun onResult(data: TextResponse) {
                        binding.tvConfirm.isEnabled = true
                        // On empty data or a null text, the callback returns after re-enabling the
                        // button, and the panel stays open.
                        data.data ?: return
                        val value = (data.data as TextResponse.TextValue).text
                        value ?: return
                        viewModel.fenceModel.value?.also {
                            // A clone is stored rather than the live model, because
                            // exitEditMode(true) below clears the live one.
                            val newFenceModel = it.clone()
                            newFenceModel.mId = value
                            locationViewModel?.fenceList?.add(newFenceModel)
                            locationViewModel?.setCurrentFence(newFenceModel)
                            locationViewModel?.setFenceState(6)
                            // Reindexing after the append keeps _index equal to list position;
                            // with three fences the indices become 0, 1 and 2.
                            reindexFences()
                            PushStatReporter.syncStorage(false)
                            val size = locationViewModel?.fenceList?.size ?: 0//获取围栏数量
                            map["add_fences_number"] = size
                        }
                        locationViewModel?.setFenceGroupVisible(true)
                        locationViewModel?.setFenceDisplay(false)
                        this@AddFenceView.exitEditMode(true)
                    }

                    override fun onError(e: Throwable) {
                        binding.tvConfirm.isEnabled = true
                    }
                }
            )
        }
    }

    /**
     * The size is read once; an empty or null list gives no iterations.
     */
    private fun reindexFences() {
        val size = locationViewModel?.fenceList?.size ?: 0
        repeat(size) {
            val fence = locationViewModel?.fenceList?.get(it)
            fence?._index = it
        }
    }

    private fun updateFenceViews(fence: FenceModel?) {
        binding.tvConfirm.visibility = View.GONE
        // Shows the address when one is set, otherwise the search hint.
        binding.etRadius.text = if (fence?.mAddressName != null) {
            fence.mAddressName
        } else {
            UiUtils.getText(R.string.fence_search_hint)
        }
        // Falls back to "500" when fence is null or getRadiusStr gives null.
        binding.etName.text = fence?.getRadiusStr(CommonApplication.getAppContext()) ?: "500"
        binding.tvSave.visibility = View.VISIBLE
        binding.tvConfirm.visibility = View.VISIBLE
    }

    private fun searchFence() {}

    private var title = ""
    /**
     * The title is numbered one past the current count: with 2 fences it is formatted with 3. The
     * result is kept in title for saveFence.
     */
    fun updateTitle() {
        val size = locationViewModel?.fenceList?.size ?: 0
        title = UiUtils.getFormattedText(R.string.fence_title, size + 1)
        binding.tvSave.text = title
    }


}
