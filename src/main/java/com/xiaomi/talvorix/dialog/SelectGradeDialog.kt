/*
 * An activity shown as a dialog that lets the user pick one grade from a grouped list and save it.
 * onCreate inflates the layout, starts SelectGradeViewModel loading, and observes its grades
 * LiveData. Each emission rebuilds the adapter in refreshRecyclerView, which pre-marks the grade
 * matching LocalSettingManager.grade. Tapping an item clears every other selection and stores the
 * pick in the view model's selectedGrade. Confirm then writes that pick to the shared
 * GlobalInfoViewModel and LocalSettingManager, while cancel and confirm both record a click event
 * and finish.
 */
package com.xiaomi.talvorix.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.GlobalInfoViewModel
import com.miui.lib_common.data.GradeData
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.databinding.ActivitySelectGradeBinding
import com.xiaomi.kidspace.dialog.GradeAdapter
import com.xiaomi.kidspace.ext.viewModels
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ButtonClick
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.talvorix.stat.getViewContentKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import miuix.appcompat.app.AppCompatActivity

class SelectGradeDialog : AppCompatActivity() {
    private lateinit var mBingding: ActivitySelectGradeBinding
    private lateinit var gradeViewModel: SelectGradeViewModel
    // Shared with the whole application
    private val globalInfoViewModel : GlobalInfoViewModel by CommonApplication.instance.viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBingding = ActivitySelectGradeBinding.inflate(LayoutInflater.from(this))
         setContentView(mBingding.root)

        // ViewModelProvider(this) scopes the view model to this activity, so selectedGrade and the
        // loaded list survive a configuration change.
        gradeViewModel = ViewModelProvider(this)[SelectGradeViewModel::class.java]

        val attributes = window.attributes
        // Dims the content behind this window to 60 percent, where 0 means no dimming and 1 means
        // fully dark.
        attributes.dimAmount = 0.6f
        attributes.colorMode
        window.attributes = attributes
        // The observer is registered after this launch, but LiveData hands its latest value to a
        // newly active observer, so a post made before observe is not lost.
        lifecycleScope.launch(Dispatchers.Main) {
            gradeViewModel.getGradeInfo()
        }
        gradeViewModel.grades.observe(this, ::onGradeListChanged)

        // Outside touches are ignored, so only the two buttons close the screen.
        setFinishOnTouchOutside(false)


        mBingding.btnCancel.setOnClickListener {
            onCancelClicked(it)
        }
        mBingding.btnConfirm.setOnClickListener {
            onConfirmClicked(it)
        }
        // Recorded on every onCreate, so a recreated activity logs the exposure again.
        TalvoRixStatUtils.recordEvent(PopupExpose(mBingding.btnCancel.getViewContentKey()).apply {
            popup_name = "年级选择"
        })
    }

    /**
     * Mutates isSelect in place on the given items. For example, if the saved grade is "22", only
     * that entry ends up selected; this also clears the isSelect=true preset on "11" in the view
     * model's fixed list.
     */
    private fun refreshRecyclerView(gradeList:List<GradeData>) {
        // Mark the locally saved grade as selected
        gradeList.forEach { gradeData ->
            gradeData.gradeDescNameList.forEach { gradeDesc ->
                Log.i("LocalSettingManager.grade",LocalSettingManager.grade)
                gradeDesc.isSelect=(gradeDesc.id==LocalSettingManager.grade)
            }
        }

        val gradeAdapter = GradeAdapter(gradeList).apply {
            // The listener receives the group index within data and the item index inside that
            // group.
            selectionListener = { selectedPositionOfList,selectedPositionOfGradeName  ->

                data.forEachIndexed { index, multiItemEntity ->
                    (multiItemEntity as GradeData).gradeDescNameList.forEach { gradeDesc ->
                        if (gradeDesc.isSelect) {
                            gradeDesc.isSelect = false
                            // Every previously selected entry is cleared and its group row
                            // refreshed, so only one grade stays selected across all groups.
                            notifyItemChanged(index)
                        }
                    }
                }

                val selectedPosition:GradeDesc =  (data[selectedPositionOfList] as GradeData).gradeDescNameList[selectedPositionOfGradeName]
                selectedPosition.isSelect = true
                gradeViewModel.selectedGrade = selectedPosition

                TalvoRixStatUtils.recordEvent(ButtonClick(mBingding.btnCancel.getViewContentKey()).apply {
                    popup_name = "年级选择"
                    item_name = selectedPosition.gradeNameDesc
                })

                notifyItemChanged(selectedPositionOfList)
            }
        }

        mBingding.recyclerView.adapter = gradeAdapter
    }

    private fun onGradeListChanged(gradeList:List<GradeData>){
        refreshRecyclerView(gradeList)
    }

    private fun onCancelClicked(view: View){
        TalvoRixStatUtils.recordEvent(ButtonClick(mBingding.btnCancel.getViewContentKey()).apply {
            popup_name = "年级选择"
            item_name = "取消"
        })
        finish()
    }
    private fun onConfirmClicked(v: View){
        // selectedGrade is set only by a tap, so confirming without tapping saves nothing, even
        // when a grade was pre-marked from settings.
        gradeViewModel.selectedGrade?.let {
            TalvoRixStatUtils.recordEvent(ButtonClick(mBingding.btnCancel.getViewContentKey()).apply {
                popup_name = "年级选择"
                item_name = "确定"
            })
            // The shared view model is updated before the local settings, and both get the same
            // GradeDesc.
            globalInfoViewModel.setGrade(it)
            var grade=it.id
            LocalSettingManager.grade = grade
            LocalSettingManager.gradeName = it.gradeNameDesc
        }
        finish()
    }
}
