/*
 * Hosts a ViewPager2 of fence pages with three indicator views below it. Construction inflates and
 * binds the layout, finds the host activity's fragment tagged "Guard_fragment_tag" and builds the
 * pager adapter from it, so the view must be created inside that activity after that fragment is
 * added. While the view is attached, a page callback records the selected index and moves the
 * highlight. setData passes the fence list to the adapter, decides how many indicators show, then
 * restores the highlight for the remembered index.
 */
package com.miui.xm_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.miui.lib_common.KaLogger
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.adapter.FenceFragmentStateAdapter
import com.miui.xm_base.base.BaseGuardFragmentActivity
import com.miui.xm_base.databinding.ViewGroupFenceBinding
import com.miui.xm_base.map.LocationDetailViewModel

class FenceViewGroup : FrameLayout {
    var binding: ViewGroupFenceBinding? = null

    var views: Array<View>? = null

    private lateinit var mPagerAdapter: FenceFragmentStateAdapter
    /**
     * Last page the callback reported; kept so setData can highlight it again after it hides and
     * clears every indicator.
     */
    var indexSelected: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initViews()
    }

    val value: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            KaLogger.debug("FenceViewGroup", "onPageSelected: $position")
            super.onPageSelected(position)
            indexSelected = position
            highlightSelected(position)
        }
    }

    //更新指示器
    private fun highlightSelected(position: Int) {
        val count = views?.size ?: 0
        for (i in 0 until count) {
            views?.get(i)?.isSelected = i == position
        }
    }

    private fun initViews() {
        // With attachToRoot true, inflate returns this group itself, so the tag and binding below
        // apply to it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_group_fence, this, true)
        view.tag = "layout/view_group_fence_0"
        binding = DataBindingUtil.bind<ViewGroupFenceBinding>(view)
        val context = context as BaseGuardFragmentActivity<*, *>

        val guardFragment = context.supportFragmentManager.findFragmentByTag("Guard_fragment_tag") as miuix.appcompat.app.Fragment

        mPagerAdapter = FenceFragmentStateAdapter(guardFragment)

        binding?.run {
            setVariable(BindingIds.adapter, mPagerAdapter)
            views = arrayOf(indicatorOne, indicatorTwo, indicatorThree)

            indicatorOne.isSelected = true
            indicatorTwo.isSelected = false
            indicatorThree.isSelected = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is registered only while attached and removed on detach, so the pager holds
        // no reference to it once the view leaves the window.
        binding?.viewPager?.registerOnPageChangeCallback(value)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.viewPager?.unregisterOnPageChangeCallback(value)
    }

    fun setData(viewModel: LocationDetailViewModel) {
        mPagerAdapter.setFenceList(viewModel.fenceList)

        val count = views?.size ?: 0
        for (i in 0 until count) {
            views?.get(i)?.visibility = GONE
            views?.get(i)?.isSelected = false
        }

        // one indicator per fence plus one for the add page, at most three
        for (i in 0..viewModel.fenceList.size) {
            // With no fences only the first indicator shows; with three fences i reaches 3 here
            // and the loop stops, so no index beyond the three views is used.
            if (i >= 3) {
                break
            }
            views?.get(i)?.visibility = VISIBLE
        }

        highlightSelected(indexSelected)

    }
}
