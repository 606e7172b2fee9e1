/*
 * Switches the location detail screen's fence editor, fence group, fence icon, trail icon, trail
 * text and refresh button between visible, invisible and gone. Each method finds its child views
 * by id inside the bound ViewGroup and asserts them non-null, so the layout must hold every id a
 * method asks for or binding throws. iv_fence and fence_view_group are set by three of these
 * methods, so their final visibility is whichever of those ran last. Fence data comes from a
 * FenceModel or LocationDetailViewModel and is handed on to the custom fence views.
 */
package app.binding

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter

import com.miui.lib_common.KaLogger
import com.miui.lib_common.ToastUtils
import com.miui.xm_base.R
import com.miui.xm_base.custom.AddFenceView
import com.miui.xm_base.custom.FenceViewGroup
import com.miui.xm_base.custom.SubFenceView
import com.miui.xm_base.map.FenceModel
import com.miui.xm_base.map.LocModel
import com.miui.xm_base.map.LocationDetailViewModel

/**
 * 轨迹特有属性
 */

object FenceBindingAdapters {

    private val logTag = FenceBindingAdapters::class.java.simpleName

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_fence_data"])
    fun setFenceData(viewGroup: ViewGroup, fenceModel: FenceModel?) {
        // A null fenceModel is passed on to SubFenceView unchanged.
        KaLogger.debug(logTag, "bindFenceData: FenceFragment set fenceModel to SubFenceView")
        val subFenceView = viewGroup.findViewById<SubFenceView>(R.id.sub_fence_view)!!
        subFenceView.setData(fenceModel)
    }

    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["binding_show_add_fence_view", "binding_show_add_fence_model"]
    )
    fun setAddFenceState(
        viewGroup: ViewGroup,
        showFenceView: Boolean,
        viewModel: LocationDetailViewModel
    ) {
        KaLogger.debug(logTag, "bindShowAddFenceView: $showFenceView   ${viewModel?.fenceList?.size}")

        // The add-fence view follows showFenceView on its own. iv_fence and fence_view_group are
        // changed only when the fence list is known to be empty.
        viewGroup.findViewById<AddFenceView>(R.id.add_fence_view)!!.visibility =
            if (showFenceView) VISIBLE else GONE

        // A null viewModel or null list makes this comparison false, so those cases leave iv_fence
        // and the group alone. Example: an empty list with showFenceView true gives iv_fence
        // INVISIBLE, keeping its space, and the group VISIBLE; with false both go GONE.
        if (viewModel?.fenceList?.size == 0) {
            viewGroup.findViewById<ImageView>(R.id.iv_fence)!!.visibility =
                if (showFenceView) INVISIBLE else GONE
            viewGroup.findViewById<FenceViewGroup>(R.id.fence_view_group)!!.visibility =
                if (!showFenceView) GONE else VISIBLE

        }

        if (showFenceView) {
            // The title is refreshed only while the view is shown, after it has been made visible.
            viewGroup.findViewById<AddFenceView>(R.id.add_fence_view)!!.updateTitle()
        }
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_show_fence_view_group"])
    fun setFenceViewGroupVisible(viewGroup: ViewGroup, fenceViewGroup: Boolean) {
        KaLogger.debug(logTag, "bindShowFenceViewGroup: $fenceViewGroup")
        // The group and the fence icon swap. When the group shows, iv_fence turns INVISIBLE and
        // still holds its place in the layout; when the group hides, the icon comes back.
        viewGroup.findViewById<FenceViewGroup>(R.id.fence_view_group)!!.visibility =
            if (fenceViewGroup) VISIBLE else GONE

        viewGroup.findViewById<ImageView>(R.id.iv_fence)!!.visibility =
            if (fenceViewGroup) INVISIBLE else VISIBLE
    }


    /**
     * 设置轨迹数据
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_trial_show", "binding_trail_list"])
    fun setTrailData(
        viewGroup: ViewGroup,
        showTrail: Boolean,
        trailList: List<LocModel>?
    ) {
        KaLogger.debug(logTag, "bindTrailList: ${trailList?.size ?: 0}")
        val ivTrail = viewGroup.findViewById<ImageView>(R.id.iv_trail)!!
        // The icon reflects only whether the trail is on, whatever the list holds.
        val detailImageRes = if (showTrail) {
            R.drawable.ic_trail_selected
        } else {
            R.drawable.ic_trail_unselected
        }
        ivTrail.setImageResource(detailImageRes)
        // No map to draw the trail on: its points are listed, oldest first.
        val tvTrail = viewGroup.findViewById<TextView>(R.id.tv_trail)!!
        tvTrail.visibility = if (showTrail) VISIBLE else GONE
        // Each point becomes one line of located time, address and stay time, separated by two
        // spaces. The text is set even while the view is hidden, and a null list sets null text.
        tvTrail.text = trailList?.joinToString("\n") { "${it.mLocatedTime}  ${it.mAddress}  ${it.mStayTime}" }

        if (showTrail) {
            // With the trail on, a null, empty or single-point list shows the too-few-points
            // toast. Each rebinding with such a list shows it again.
            if (trailList.isNullOrEmpty() || (trailList.size <= 1)) {
                ToastUtils.helper.showResource(R.string.trail_loc_less_tip)
            }
        }
    }

    /**
     * 更新围栏显示
     */
    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["binding_list_fence_update_display", "binding_list_fence", "binding_data_valid"]
    )
    fun updateFenceDisplay(
        viewGroup: ViewGroup,
        fenceDetail: Boolean,
        viewModel: LocationDetailViewModel?,
        dataValid: Boolean
    ) {
        KaLogger.debug(logTag, "updateFenceDisplay: $fenceDetail  size : ${viewModel?.fenceList?.size ?: 0}")

        val tvAddFence = viewGroup.findViewById<TextView>(R.id.tv_add_fence)!!
        val fenceViewGroup = viewGroup.findViewById<FrameLayout>(R.id.fence_view_group)!!
        val ivRefresh = viewGroup.findViewById<ImageView>(R.id.iv_refresh)!!
        val ivTrail = viewGroup.findViewById<ImageView>(R.id.iv_trail)!!
        val ivFence = viewGroup.findViewById<ImageView>(R.id.iv_fence)!!
        val g_all = viewGroup.findViewById<Group>(R.id.g_all)!!

        // Reset before branching: every call hides g_all and makes iv_fence INVISIBLE, and nothing
        // below shows g_all again.
        g_all.visibility = GONE
        ivFence.visibility = INVISIBLE

        // Fence data goes to the group only when a view model is bound; a null one leaves the
        // group's previous data.
        viewModel?.apply {
            viewGroup.findViewById<FenceViewGroup>(R.id.fence_view_group)!!.setData(viewModel)
        }

        // No map to mark the position on: its place and time are written out.
        if (dataValid) {
            // Invalid data leaves both texts as they were. A null extra sets null text on the
            // summary.
            viewGroup.findViewById<TextView>(R.id.location_title)!!.text = viewModel?.status
            viewGroup.findViewById<TextView>(R.id.location_summary)!!.text = viewModel?.extra?.toString()
        }

        // Invalid data hides the fence entry points and leaves refresh visible. Example: valid
        // data, two fences and fenceDetail false give tv_add_fence INVISIBLE, trail and refresh
        // VISIBLE, the group VISIBLE, and iv_fence still INVISIBLE from the reset.
        if (!dataValid) {
            tvAddFence.visibility = GONE
            fenceViewGroup.visibility = GONE
            ivRefresh.visibility = VISIBLE
            ivTrail.visibility = INVISIBLE
            ivFence.visibility = INVISIBLE
        } else if (viewModel?.fenceList.isNullOrEmpty()) {
            tvAddFence.visibility = VISIBLE
            ivRefresh.visibility = VISIBLE
            ivTrail.visibility = VISIBLE
        } else {
            tvAddFence.visibility = INVISIBLE
            ivRefresh.visibility = VISIBLE
            ivTrail.visibility = VISIBLE
            // fenceDetail picks which of the group and the fence icon is made visible. The other
            // keeps its state, which for iv_fence is the INVISIBLE set by the reset.
            if (!fenceDetail) {
                fenceViewGroup.visibility = VISIBLE
            } else {
                ivFence.visibility = VISIBLE
            }
        }

        g_all.requestLayout()

    }

}
