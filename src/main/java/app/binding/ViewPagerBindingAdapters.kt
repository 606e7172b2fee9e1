/*
 * Data-binding adapters that let layout XML set a ViewPager2's adapter, page list, current page
 * and swipe input. bindFragmentList only updates an adapter that is already attached, so
 * binding_viewpager_adapter has to take effect first.
 */
package app.binding

import android.annotation.SuppressLint
import androidx.databinding.BindingAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.miui.lib_common.KaLogger
import com.miui.xm_base.adapter.BaseSubFragmentStateAdapter
import app.list.ItemModel

object ViewPagerBindingAdapters {
    private val TAG = ViewPagerBindingAdapters::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["binding_setCurItem"], requireAll = false)
    @SuppressLint("RestrictedApi")
    fun bindCurrentItem(viewPager: ViewPager2, item: Int) {
        KaLogger.verbose(
            TAG, "setCurItem: $item"
        )
        // Passing false jumps straight to the page without a smooth-scroll animation.
        viewPager.setCurrentItem(item, false)
    }


    @JvmStatic
    @BindingAdapter(value = ["binding_setFragmentCount", "binding_setItemList"], requireAll = false)
    @SuppressLint("RestrictedApi")
    fun bindFragmentList(viewPager: ViewPager2, count: Int?, fragments: List<ItemModel?>?) {
        KaLogger.verbose(
            TAG, "setFragmentList: " + (count ?: 0)
        )
        // With no adapter yet this does nothing, and the attached adapter must be a
        // BaseSubFragmentStateAdapter or the cast throws ClassCastException.
        viewPager.adapter?.let {
            (it as BaseSubFragmentStateAdapter<ItemModel>).run {
                // Count and items are set before refresh so the redraw sees both; a null count is
                // logged as 0 but passed on as null.
                setItemCount(count)
                setItems(fragments as List<ItemModel>?)
                refresh()
            }
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["binding_viewpager_adapter"], requireAll = false)
    @SuppressLint("RestrictedApi")
    fun bindPagerAdapter(viewPager: ViewPager2, adapter: FragmentStateAdapter) {
        KaLogger.verbose(
            TAG, "setPagerAdapter: -> " + adapter.javaClass.simpleName
        )
        viewPager.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_userInput"], requireAll = false)
    @SuppressLint("RestrictedApi")
    fun bindUserInputEnabled(viewPager2: ViewPager2, enabled:Boolean) {
        KaLogger.verbose(
            TAG, "setUserInputEnabled: "
        )
        // Passing false stops swipe gestures, while setCurrentItem can still move the pager from
        // code.
        viewPager2.isUserInputEnabled = enabled
    }
}
