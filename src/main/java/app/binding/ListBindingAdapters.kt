/*
 * Drives RecyclerView screens from data binding: a tip panel shown or hidden by list state, list
 * submission to a ListAdapter with an optional full refresh, adapter installation and scroll
 * listener registration. setListAdapter must install a ListAdapter before a list is submitted.
 * Submission goes through whatever adapter the RecyclerView holds at that moment and does nothing
 * while it has none. The two unannotated wrappers only forward to submitList2.
 */
package app.binding

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.miui.lib_arch.adapter.BaseViewHolder
import com.miui.lib_common.KaLogger
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseListViewModel

object ListBindingAdapters {

    private val logTag = ListBindingAdapters::class.java.simpleName

    /**
     * 设置tip
     */
    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["binding_show_tips", "binding_main_text", "binding_sub_text", "binding_tip_image"]
    )
    /**
     * All four attributes are optional, and an unbound Int arrives as 0. If a layout omits them,
     * tipsType and tipImageRes fall back to 0.
     */
    fun setTipsState(
        viewGroup: ViewGroup,
        tipsType: Int,
        mainText: String?,
        subText: String?,
        tipImageRes: Int
    ) {
        // The image is set before the state switch, so it changes even in the idle state that
        // hides the panel. A missing empty_image view is skipped.
        viewGroup.findViewById<ImageView>(R.id.empty_image)?.setImageResource(tipImageRes)
        // Loading, refreshing, empty, error and end show both texts. An unlisted tipsType changes
        // nothing.
        when (tipsType) {
            BaseListViewModel.stateIdle -> {
                // Idle only hides the whole panel; the texts keep whatever they held.
                viewGroup.visibility = GONE
            }
            BaseListViewModel.stateLoading -> {
                viewGroup.visibility = VISIBLE
                viewGroup.findViewById<TextView>(R.id.tv_3)?.apply {
                    text = mainText
                    visibility = VISIBLE
                }
                viewGroup.findViewById<TextView>(R.id.tv_3_1)?.apply {
                    text = subText
                    visibility = VISIBLE
                }
            }
            BaseListViewModel.stateRefreshing -> {
                viewGroup.visibility = VISIBLE
                viewGroup.findViewById<TextView>(R.id.tv_3)?.apply {
                    text = mainText
                    visibility = VISIBLE
                }
                viewGroup.findViewById<TextView>(R.id.tv_3_1)?.apply {
                    text = subText
                    visibility = VISIBLE
                }
            }
            BaseListViewModel.stateEmpty -> {
                viewGroup.visibility = VISIBLE
                viewGroup.visibility = VISIBLE
                viewGroup.findViewById<TextView>(R.id.tv_3)?.apply {
                    text = mainText
                    visibility = VISIBLE
                }
                viewGroup.findViewById<TextView>(R.id.tv_3_1)?.apply {
                    text = subText
                    visibility = VISIBLE
                }
            }
            BaseListViewModel.stateError -> {
                viewGroup.visibility = VISIBLE
                viewGroup.findViewById<TextView>(R.id.tv_3)?.apply {
                    text = mainText
                    visibility = VISIBLE
                }
                viewGroup.findViewById<TextView>(R.id.tv_3_1)?.apply {
                    text = subText
                    visibility = VISIBLE
                }
            }
            BaseListViewModel.stateEnd -> {
                viewGroup.visibility = VISIBLE
                viewGroup.findViewById<TextView>(R.id.tv_3)?.apply {
                    text = mainText
                    visibility = VISIBLE
                }
                viewGroup.findViewById<TextView>(R.id.tv_3_1)?.apply {
                    text = subText
                    visibility = VISIBLE
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["binding_curListChanged", "binding_submitList"]
    )
    fun submitList2(
        recyclerView: RecyclerView,
        curListChanged: Boolean,
        list: List<*>?
    ) {
        // A null list returns before anything else. The adapter keeps its current list and the
        // refresh flag is ignored.
        if (list == null) {
            KaLogger.verbose(logTag, "submitList: list is null")
            return
        }
        // The adapter must be a ListAdapter or null. Null skips the submit, and any other adapter
        // type throws ClassCastException at the cast.
        KaLogger.verbose(logTag, "submitList: ${list.size}")
        (recyclerView.adapter as ListAdapter<Any, RecyclerView.ViewHolder>?)?.submitList(list)

        KaLogger.verbose(logTag, "notifyCurListChanged: $curListChanged")
        // ListAdapter ignores a submit of the same list instance, so items edited in place redraw
        // only through this flag. The flag rebinds every row.
        if (curListChanged) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /** The same as [submitList2], under the name fragment_main calls for its member icons. */
    @JvmStatic
    fun bindList2(recyclerView: RecyclerView, curListChanged: Boolean, list: List<*>?) {
        submitList2(recyclerView, curListChanged, list)
    }

    /** The same as [submitList2], under the name the single-list layouts call. */
    @JvmStatic
    fun submitList(recyclerView: RecyclerView, curListChanged: Boolean, list: List<*>?) {
        submitList2(recyclerView, curListChanged, list)
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_adapter"])
    fun <VH : BaseViewHolder> setListAdapter(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<VH>
    ) {
        KaLogger.verbose(logTag, "setListAdapter: -> ${adapter.javaClass.simpleName}")
        // Each binding replaces any earlier adapter, then turns off change animations so item
        // updates redraw without a cross-fade. A null itemAnimator skips that step, and an
        // animator that is not a SimpleItemAnimator throws at the cast.
        recyclerView.adapter = adapter

        /**
         *去除item刷新动画
         */
        (recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_scroll_listener"])
    fun addScrollListener(
        recyclerView: RecyclerView,
        listener: RecyclerView.OnScrollListener?
    ) {
        // A null listener is ignored. Listeners are only ever added here, so each binding with
        // another listener joins those already attached.
        listener?.let {
            recyclerView.addOnScrollListener(listener)
        }
    }

}
