/*
 * Shows a day/week board with two tabs. viewModel.boardIndex decides which child BoardSubFragment
 * is visible, and its value is passed as date_type 0 or 1. Tab clicks only set boardIndex. The
 * observer compares the new value with curIndex, slides the selection background and swaps the
 * child fragments. Each swap removes the other child, so one child is attached at a time. The
 * slide offset depends on which tab was initially shown and on the background width measured after
 * layout.
 */
package com.miui.xm_base.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BR
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragment
import com.miui.xm_base.databinding.FragmentBoardBinding
import com.miui.xm_base.viewmodel.BoardViewModel

class BoardFragment : BaseGuardFragment<FragmentBoardBinding, BoardViewModel>() {
    private val dayTag = "dayFragment"
    private val weekTag = "weekFragment"
    /**
     * These indices are the boardIndex values and also the date_type values given to each child.
     */
    private val dayIndex = 0
    private val weekIndex = 1
    private var dayFragment: Fragment? = null
    private var weekFragment: Fragment? = null
    /**
     * True when the screen opened on week. The background's resting position is then the week
     * slot, so offsets are measured from there.
     */
    private var startedOnWeek = false

    private var tab1View: TextView? = null
    private var tab2View: TextView? = null
    private var selectedBg: View? = null
    private var isRtl = false

    /** 背景宽度 */
    private var bgWidth = 0

    /** 初始背景宽度 */
    private var bgWidthCopy = 0
    /**
     * -1 until onContentViewCreated copies the view model's value.
     */
    private var curIndex = -1

    inner class TabClickListener {
        /**
         * 日/周 选项点击事件处理
         */
        fun onTabClick(view: View) {
            // Clicks on any other view are ignored.
            when (view.id) {
                R.id.id_tab1 -> {
                    viewModel.boardIndex.value = dayIndex
                }
                R.id.id_tab2 -> {
                    viewModel.boardIndex.value = weekIndex
                }
            }
        }
    }

    override fun getBindingConfig(): DataBindingConfig {
        // Binds TabClickListener as the callback variable, so the layout's tab clicks reach
        // onTabClick.
        return DataBindingConfig(R.layout.fragment_board, BindingIds.viewModel, BoardViewModel())
            .addBinding(BindingIds.callback, TabClickListener())
    }

    override fun onContentViewCreated(view: View) {
        tab1View = view.findViewById(R.id.id_tab1)
        tab2View = view.findViewById(R.id.id_tab2)
        selectedBg = view.findViewById(R.id.id_selected_bg)
        isRtl = UiUtils.isRtlLayout()

        // The !! requires boardIndex to hold a value before the view is created.
        curIndex = viewModel.boardIndex.value!!
        if (curIndex == dayIndex) {
            showDayFragment()
        } else {
            showWeekFragment()
            startedOnWeek = true
        }

        // On day, space1 is hidden and space2 shown; on week, the reverse.
        binding?.space1?.visibility = if (curIndex == dayIndex) View.GONE else View.VISIBLE
        binding?.space2?.visibility = if (curIndex == dayIndex) View.VISIBLE else View.GONE


        // LiveData redelivers the current value when observing starts. The equality check skips
        // that value, because it was already applied above.
        viewModel.boardIndex.observe(this) {
            KaLogger.debug(
                logTag,
                "initView: curIndex changed: $it old:$curIndex"
            )
            if (curIndex == it) {
                return@observe
            }
            curIndex = it
            // Animates before swapping fragments, using the value the observer has just received.
            animateSelectedBg()
            if (it == dayIndex) {
                showDayFragment()
            } else {
                showWeekFragment()
            }
        }
        val bgContainer = view.findViewById<View>(R.id.id_select_bg_container)!!

        // Posting defers the read until layout, when measuredWidth is set. A tab switch before
        // then animates by 0.
        bgContainer.post {
            bgWidth = selectedBg?.measuredWidth ?: 0
            bgWidthCopy = bgWidth
        }
    }

    private fun showDayFragment() {
        childFragmentManager.also {
            // Looks fragments up by tag, because after recreation the manager restores the
            // children and the old references may be stale.
            dayFragment = it.findFragmentByTag(dayTag)
            weekFragment = it.findFragmentByTag(weekTag)

            val transaction = it.beginTransaction()

            transaction.setCustomAnimations(
                R.animator.fragment_alpha_in, R.animator.fragment_alpha_out
            )

            KaLogger.debug(
                logTag,
                "addDayFragment:$dayFragment"
            )

            if (dayFragment == null) {
                KaLogger.debug(logTag, "addDayFragment: day null")
                // This fragment's own arguments Bundle gets date_type 0 written into it and is
                // then passed on. With no arguments, an empty Bundle without date_type is used.
                dayFragment = BoardSubFragment.newInstance(
                    arguments?.apply { putInt("date_type", 0) } ?: Bundle()
                ).also { item ->
                    transaction.add(R.id.id_fragment_container, item, dayTag)
                }
            } else {
                transaction.show(dayFragment!!)
            }


            // The other child is removed rather than hidden, so it is rebuilt from scratch when
            // selected again.
            weekFragment?.also { item ->
                transaction.remove(item)
            }

            // Allows the commit even after state has been saved. The transaction may then be lost
            // on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun showWeekFragment() {
        childFragmentManager.run {
            dayFragment = findFragmentByTag(dayTag)
            weekFragment = findFragmentByTag(weekTag)

            val transaction = beginTransaction()

            transaction.setCustomAnimations(
                R.animator.fragment_alpha_in, R.animator.fragment_alpha_out
            )

            if (weekFragment == null) {
                KaLogger.debug(logTag, "addDayFragment: week null")
                // Same as the day path, but writes date_type 1 into the shared arguments Bundle.
                weekFragment = BoardSubFragment.newInstance(
                    arguments?.apply { putInt("date_type", 1) } ?: Bundle()
                ).also {
                    transaction.add(R.id.id_fragment_container, it, weekTag)
                }
            } else {
                transaction.show(weekFragment!!)
            }


            dayFragment?.also {
                transaction.remove(it)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    private fun animateSelectedBg() {
        val selectedAnimator = ObjectAnimator()
        selectedAnimator.also {
            it.target = selectedBg
            // Example with a width of 120. Starting on day in LTR, week goes to 120 and day to 0;
            // in RTL, week goes to -120. Starting on week, day goes to -120 in LTR or 120 in RTL,
            // and week goes to 0. Zero returns the background to its laid-out slot.
            var xTo: Float = (if (!startedOnWeek) {
                if (viewModel.boardIndex.value == 1) (if (isRtl) -bgWidthCopy else bgWidthCopy) else 0
            } else {
                if (viewModel.boardIndex.value == 0) (if (!isRtl) -bgWidthCopy else bgWidthCopy) else 0
            }).toFloat()

            // Only an end value is given, so the animation starts from the current translationX.
            // An interrupted slide therefore continues smoothly.
            it.setFloatValues(xTo)
            it.setPropertyName("translationX")
            it.duration = 240
            it.interpolator = DecelerateInterpolator()
            it.start()
        }
    }

}
