/*
 * Binds a usage board card that lists up to five top entries, either single apps or app categories
 * whose usage is summed. bindBinding stores the board data, rebuilds the per-category list from
 * its items, and then calls refreshBoard to fill five fixed rows, their progress bars and a date
 * title. Clicking the icon or the summary text flips the mode and redraws from the stored data.
 * Clicking a row opens app or category detail through the navigator. onViewHolderCreated must run
 * before any binding, because it fills the lateinit view arrays that every other method writes
 * into.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import board.BoardData
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.ImageLoader
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemBoardAppUsageBinding
import com.miui.xm_base.old.model.DayDeviceUsageStats
import com.miui.xm_base.old.model.DayInfo
import com.miui.xm_base.old.model.DeviceUsageInfo
import com.miui.xm_base.old.oldData.CategoryDataUtils
import com.miui.xm_base.old.oldVIew.DateUtils
import com.miui.xm_base.ui.BoardSubFragment
import com.miui.xm_base.utils.AppIconLoader
import com.miui.xm_base.utils.AppTypeEnum
import com.miui.xm_base.utils.DateFormatUtils
import com.miui.xm_base.utils.TimeUtils

class AppUsageBoardDelegate(
    private var title: String?,
    private var subtitle: String?,
    private var period: Int?,
    private val mClickProxy: BoardSubFragment.Navigator,
) :
    DataBindingItemBinder<BoardData.UsageBoardData, ItemBoardAppUsageBinding>() {
    /**
     * Category entries in the order each typeKey is first seen, not sorted by usage; this list is
     * filled by buildAppList and read in category mode.
     */
    private var appList: ArrayList<BoardData.AppUsageItem>? = null

    /**
     * These references come from the most recently created holder; refreshBoard writes into them,
     * not into the holder passed to bindBinding.
     */
    private lateinit var limitView: View
    private lateinit var selectNameView: TextView
    private lateinit var titleView: TextView
    /**
     * Parallel arrays of the five rows: index i in each array refers to the same row, from first
     * to fifth.
     */
    private lateinit var bindViews: Array<ViewGroup>
    private lateinit var nameViews: Array<TextView>
    private lateinit var descViews: Array<TextView>
    private lateinit var iconViews: Array<ImageView>
    private lateinit var progressBars: Array<ProgressBar>

    private var mode: Int = 0 // 0-按应用显示，1-按类型显示

    /**
     * Kept so that toggleMode, row clicks and the title helpers can work without a new bind.
     */
    private var currentData: BoardData.UsageBoardData? = null

    private fun bindWeekTitle() {
        // Uses the week at the detail's selectedIndex; with no detail, an empty DeviceUsageInfo is
        // formatted instead.
        val deviceUsageInfo = currentData?.detail?.let { it.weekInfos?.get(it.selectedIndex) }
            ?: DeviceUsageInfo()
        val formattedTime =
            DateFormatUtils.formatDateForWeek(deviceUsageInfo.weekInfo)
        setTitleText(formattedTime)
    }

    private fun getAppTypeId(key: String?): Int {
        return if (key != null)
            // A non-null key must match an AppTypeEnum constant name after uppercasing, so
            // "social" resolves to SOCIAL.
            AppTypeEnum.valueOf(key.uppercase()).id
        else AppTypeEnum.OTHER.id
    }

    private fun getAppTypeName(key: String?): String {
        return key?.let { AppTypeEnum.valueOf(it.uppercase()).typeName }
            ?: AppTypeEnum.OTHER.name
    }

    /**
     * Rows past the item count are hidden, so index always points to a displayed entry of the list
     * that matches the current mode.
     */
    private fun onItemClick(index: Int, it: View) {
        if (mode == 0) {
            currentData?.items?.get(index)?.packageName?.let {
                mClickProxy.openAppDetail(it)
            }
        } else {
            appList?.get(index)?.typeKey?.let {
                mClickProxy.openAppTypeDetail(it)
            }
        }
    }

    private fun refreshBoard(data: BoardData.UsageBoardData) {
        // App mode shows the raw items; category mode shows the merged appList. A null list is
        // treated as empty.
        val items = (if (isAppMode()) data.items else appList) ?: ArrayList()
        // The limit prompt row appears only when more than five entries exist.
        limitView.isVisible = items.size > 5
        selectNameView.setText(
            context.getString(
                if (isAppMode())
                    R.string.usage_new_home_name
                else
                    R.string.usage_new_home_category
            )
        )
        // Hide all five rows first so that rows left over from a longer earlier list don't stay
        // visible.
        for (i in 0..4) {
            bindViews[i].isGone = true
        }
        // at most five rows; the first item's usage is the scale of the progress bars
        var maxValue = 1
        for (i in 0 until items.size) {
            if (i == 5) break
            bindViews[i].isVisible = true
            val item = items[i]
            if (i == 0) {
                // A zero or null usage falls back to 1, which keeps the division below from
                // dividing by zero.
                maxValue = item.usage?.takeIf { it != 0 } ?: 1
            }
            bindViews[i].isVisible = true
            if (mode == 0) {
                nameViews[i].text = item.name
                AppIconLoader.loadIcon(
                    context,
                    item.iconPath,
                    iconViews[i],
                    item.packageName,
                )
            } else {
                nameViews[i].text =
                    CategoryDataUtils.getCategoryName(context, item.typeKey)
                ImageLoader.loadImageResource(
                    context,
                    item.typeId,
                    iconViews[i]
                )
            }
            descViews[i].text =
                TimeUtils.formatRemainingDuration(item.usage?.toLong() ?: 0)

            // Integer percent of the first entry: with a first usage of 120 and this one 45,
            // 45*100/120 gives 37.
            progressBars[i].progress = ((item.usage ?: 0) * 100 / maxValue)
        }
        // A null period also counts as non-zero and takes the week title.
        if (period != 0) {
            bindWeekTitle()
        } else {
            bindDayTitle()
        }
    }

    private fun bindDayTitle() {
        val distStats =
            currentData?.detail?.dayStats?.get(currentData?.detail?.selectedIndex!!)
                ?: DayDeviceUsageStats(DayInfo(DateUtils.todayBeginning()))
        val formattedTime = DateFormatUtils.formatDate(distStats.dayInfo?.dayBeginningTime!!)
        setTitleText(formattedTime)
    }

    private fun setTitleText(formattedTime: String) {
        // Fills the formatted date into a string that depends on the mode, so the title must be
        // redrawn after each mode change.
        if (isAppMode()) {
            titleView.text = context.getString(R.string.usage_new_home_day_usage_title_new)
                .format(formattedTime)
        } else {
            titleView.text =
                context.getString(R.string.usage_new_home_day_category_title_new)
                    .format(formattedTime)
        }
    }

    /**
     * Redraws from the stored data without rebuilding appList; before the first bind, only the
     * mode changes.
     */
    fun toggleMode() {
        mode =
            if (mode == 0) 1 else 0
        currentData?.run {
            refreshBoard(this)
        }
    }

    override fun onViewHolderCreated(holder: BaseDBViewHolder<ItemBoardAppUsageBinding>) {
        super.onViewHolderCreated(holder)
        // Reset so that the next bind creates a fresh list.
        appList = null
        selectNameView = holder.mDataBinding.summaryText
        holder.mDataBinding.appIcon.setOnClickListener(this::onTitleClick)
        selectNameView.setOnClickListener(this::onSelectNameClick)
        titleView = holder.mDataBinding.titleText
        val layoutFirst = holder.mDataBinding.usageFirst
        val layoutSecond = holder.mDataBinding.usageSecond
        val layoutThird = holder.mDataBinding.usageThird
        val layoutFourth = holder.mDataBinding.usageFourth
        val layoutFifth = holder.mDataBinding.usageFifth
        // The sixth layout is the usage-limit prompt, not a sixth data row.
        val layoutSix = holder.mDataBinding.limitUse
        limitView = layoutSix.root
        bindViews = arrayOf(
            layoutFirst.container,
            layoutSecond.container,
            layoutThird.container,
            layoutFourth.container,
            layoutFifth.container
        )
        nameViews = arrayOf(
            layoutFirst.name,
            layoutSecond.name,
            layoutThird.name,
            layoutFourth.name,
            layoutFifth.name,
        )
        descViews = arrayOf(
            layoutFirst.description,
            layoutSecond.description,
            layoutThird.description,
            layoutFourth.description,
            layoutFifth.description
        )
        iconViews = arrayOf(
            layoutFirst.icon,
            layoutSecond.icon,
            layoutThird.icon,
            layoutFourth.icon,
            layoutFifth.icon
        )
        progressBars = arrayOf(
            layoutFirst.progressBar,
            layoutSecond.progressBar,
            layoutThird.progressBar,
            layoutFourth.progressBar,
            layoutFifth.progressBar
        )

        layoutSix.firstText.text = UiUtils.getText(R.string.app_usage_limit_title)
        layoutSix.secondText.text = UiUtils.getText(R.string.set_usable_time)
        layoutSix.thirdText.isVisible = false
        holder.mDataBinding.setVariable(BindingIds.clickProxy, mClickProxy)

        for (i in 0..4) {
            // Each listener captures its own row index i.
            bindViews[i].setOnClickListener {
                onItemClick(i, it)
            }
        }
    }

    fun buildAppList(item: BoardData.UsageBoardData) {
        // Merges items by typeKey, with null as its own key. The first item of a type creates a
        // new entry, copying its usage, name and icon id, and appends it to appList. Later items
        // add their usage to that entry. For example, social 30, game 20, social 10 gives social
        // 40, game 20.
        if (appList == null) appList = ArrayList()
        val items = item.items ?: ArrayList()
        val ret = HashMap<String?, BoardData.AppUsageItem>()
        items.forEach {
            if (ret.containsKey(it.typeKey)) {
                ret[it.typeKey]?.apply {
                    usage = usage!! + it.usage!!
                }
            } else {
                val storeItem = BoardData.AppUsageItem()
                storeItem.usage = it.usage
                storeItem.typeName = getAppTypeName(it.typeKey)
                storeItem.typeKey = it.typeKey
                storeItem.typeId = getAppTypeId(it.typeKey)
                ret[it.typeKey] = storeItem
                appList?.add(ret[it.typeKey]!!)
            }
        }
    }

    override fun bindBinding(holder: BaseDBViewHolder<ItemBoardAppUsageBinding>, item: BoardData.UsageBoardData) {
        KaLogger.debug(className, "onConvert: ")
        // Store the data first, because the title and click code read currentData. Clear appList
        // before the rebuild so that category sums don't build up across binds.
        currentData = item
        appList?.clear()
        buildAppList(item)
        refreshBoard(item)
    }

    private fun onTitleClick(it: View) {
        toggleMode()
    }

    private fun onSelectNameClick(it: View) {
        toggleMode()
    }

    fun isAppMode(): Boolean {
        return mode == 0
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBoardAppUsageBinding {
        // attachToParent is false, so the RecyclerView adds the view itself.
        return ItemBoardAppUsageBinding.inflate(layoutInflater, parent, false)
    }
}
