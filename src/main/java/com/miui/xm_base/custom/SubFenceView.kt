/*
 * Shows and edits one fence: either an add prompt, or the fence's title, address and radius, with
 * search, radius, add, save and delete actions. The view creates its own SubFenceViewModel, binds
 * it and a ClickHandler into the layout, and gives it the host activity's LocationDetailViewModel.
 * setData pushes a fence into that view model. While the view is attached, observers on the
 * selected fence and on the selected radius index redraw the panel and write the chosen radius
 * back onto the fence. The host must be both a BaseGuardActivity and an AppCompatActivity, because
 * the code casts it to each.
 */
package com.miui.xm_base.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.miui.lib_common.ToastUtils
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.databinding.ViewSubFenceBinding
import com.miui.xm_base.map.FenceModel
import com.miui.xm_base.map.LocationDetailViewModel
import com.miui.xm_base.viewmodel.SubFenceViewModel
import miuix.appcompat.app.AlertDialog
import miuix.appcompat.app.AppCompatActivity

class SubFenceView : ConstraintLayout {
    val TAG: String = "SubFenceView"

    private val viewModel: SubFenceViewModel = SubFenceViewModel()

    private var dialog: AlertDialog? = null

    /**
     * Display title of the current fence, rewritten on each fence update; the delete dialog shows
     * it and passes it to deleteFence.
     */
    private var title: String = UiUtils.getFormattedText(R.string.fence_title, 1)
    private lateinit var rootView: View

    lateinit var binding: ViewSubFenceBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        initView()
    }

    private fun observeViewModel() {
        // These casts require an AppCompatActivity host; the observers follow the activity's
        // lifecycle and are also removed while this view is detached from its window.
        viewModel.getSelectedFenceLiveData().observe(context as AppCompatActivity) { fenceModel ->
            KaLogger.debug(TAG, "mViewModel.fenceModel changed: ")
            if (fenceModel != null) {
                updateFenceInfo(fenceModel)
            }
        }
        viewModel.getSelectedIndexLiveData().observe(context as AppCompatActivity) { radiusIndex ->
            KaLogger.debug(TAG, "mViewModel.radiusIndex changed: ")
            // Menu position maps to metres: 0 gives 500, 1 gives 1000 and 2 gives 1500. Any other
            // value, or null, changes neither the label nor the fence.
            if (radiusIndex != null && radiusIndex == radius500Index) {
                binding.tvRadiusValue.text = UiUtils.getFormattedText(R.string.fence_radius, 500)
                viewModel.selectedFence.value?.mRadius = 500
            } else if (radiusIndex != null && radiusIndex == radius1000Index) {
                binding.tvRadiusValue.text = UiUtils.getFormattedText(R.string.fence_radius, 1000)
                viewModel.selectedFence.value?.mRadius = 1000
            } else if (radiusIndex != null && radiusIndex == radius1500Index) {
                binding.tvRadiusValue.text = UiUtils.getFormattedText(R.string.fence_radius, 1500)
                viewModel.selectedFence.value?.mRadius = 1500
            }
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sub_fence, this, true)
        rootView = view
        view.tag = "layout/view_sub_fence_0"

        // The !! makes construction fail rather than leave the lateinit binding unset.
        binding = DataBindingUtil.bind<ViewSubFenceBinding>(view)!!
        binding.setVariable(BindingIds.viewModel, viewModel)
        binding.setVariable(BindingIds.listener, ClickHandler())

        val activity = view.context as BaseGuardActivity<*, *>
        viewModel.locationDetailViewModel = activity.createViewModel(LocationDetailViewModel::class.java)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are added on every attach and removed on detach, so repeated attach and detach
        // cycles do not stack duplicates.
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        // removeObservers drops every observer tied to this activity on these two LiveData,
        // including any that were registered outside this view.
        viewModel.getSelectedFenceLiveData().removeObservers(context as AppCompatActivity)
        viewModel.getSelectedIndexLiveData().removeObservers(context as AppCompatActivity)
        super.onDetachedFromWindow()
    }

    private fun updateFenceInfo(fenceModel: FenceModel) {
        binding.addFenceLayout.visibility = View.GONE
        binding.addFenceButton.visibility = View.GONE

        // All three sections are hidden first, so that exactly one set is shown below.
        binding.fenceInfoLayout.visibility = View.GONE
        // The choice reads the view model's selectedFence, not the fenceModel argument. The
        // placeholder id mToAddFenceId selects the add prompt.
        if (viewModel.selectedFence.value?.mId == FenceModel.mToAddFenceId) {
            binding.addFenceLayout.visibility = View.VISIBLE
            binding.addFenceButton.visibility = View.VISIBLE
        } else {
            binding.fenceInfoLayout.visibility = View.VISIBLE
            // _index is zero-based and may be null: an index of 2 gives title number 3, and null
            // gives 1.
            title = UiUtils.getFormattedText(R.string.fence_title,
                (fenceModel._index ?: 0) + 1)
            viewModel.selectedFence.value?.mDisplayName = title
            binding.tvFenceTitle.text = title
            binding.tvAddress.text =
                fenceModel.mAddressName ?: UiUtils.getText(R.string.fence_search_hint)
            // Falls back to the bare text "500" when the fence returns no radius string.
            binding.tvRadiusValue.text = fenceModel.getRadiusStr(CommonApplication.getAppContext()) ?: "500"
        }
        binding.fenceInfoLayout.requestLayout()

    }

    inner class ClickHandler {

        fun onClick(v: View) {
            when (v.id) {
                R.id.iv_search, R.id.tv_to_search, R.id.iv_arrow -> {
                    viewModel.onAttach(context as Activity)
                    // Search and radius changes enable Save, and saving disables it again until
                    // the next edit.
                    binding.tvSave.isEnabled = true
                }

                R.id.iv_close -> {
                    viewModel.closeEditor()
                }

                R.id.iv_set_radius, R.id.tv_radius, R.id.tv_radius_value -> {
                    viewModel.showRadiusMenu(v)
                    binding.tvSave.isEnabled = true
                }

                R.id.tv_add, R.id.iv_add -> {
                    viewModel.addFence()
                }

                R.id.tv_delete -> {
                    showDeleteDialog()
                }

                R.id.tv_save -> {
                    viewModel.updateFence()
                    binding.tvSave.isEnabled = false
                }
            }
        }
    }

    //显示删除围栏弹窗
    fun showDeleteDialog() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        with(builder) {
            // The dialog cannot be cancelled, so only its two buttons close it. OK deletes by the
            // current title, shows a toast built from has_del and that title, then dismisses the
            // dialog.
            setCancelable(false)
            setTitle(UiUtils.getText(R.string.delete) + title)
            setMessage(UiUtils.getText(R.string.delete_fence_msg))
            setPositiveButton(UiUtils.getText(R.string.dialog_button_ok)) { _, _ ->
                viewModel.deleteFence(title)
                ToastUtils.helper.show(String.format(UiUtils.getText(R.string.has_del),
                    title))
                dismissDialog()
            }
            setNegativeButton(UiUtils.getText(R.string.dialog_button_cancel)) { _, _ ->

            }
        }
        dialog = builder.create()
        dialog!!.show()
    }

    fun setData(fenceModel: FenceModel?) {
        viewModel.setSelectedFence(fenceModel)
    }

    companion object {
        /**
         * Positions in the radius menu, matched against the value from the selected-index
         * observer.
         */
        val radius500Index = 0
        val radius1000Index = 1
        val radius1500Index = 2
    }


}
