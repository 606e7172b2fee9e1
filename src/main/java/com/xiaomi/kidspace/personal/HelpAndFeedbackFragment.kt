/*
 * Renders the help-and-feedback page through PersonalBaseFragment's hooks: no account view, a back
 * button and a fixed title. createContentView inflates the binding and keeps it in mBinding, which
 * setupContent then relies on. setupContent fills three included cards from items by index and
 * registers a one-time layout listener that sets every card to half the root width after a margin
 * is subtracted.
 */
package com.xiaomi.kidspace.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.fenrerex.lantarex.PLog
import com.xiaomi.children.databinding.FragmentHelpAndFeedbackBinding
import com.xiaomi.kidspace.R

class HelpAndFeedbackFragment : PersonalBaseFragment() {

    /**
     * 视图缓存已处理
     */
    override val viewCache = mutableMapOf<Int, View?>()

    var mBinding: FragmentHelpAndFeedbackBinding? = null
        private set

    override fun isAccountViewEnabled(): Boolean {
        return false
    }

    override fun isBackButtonEnabled(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return "帮助与反馈"
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        mBinding = FragmentHelpAndFeedbackBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return mBinding!!.root
    }

    override fun setupContent() {
        mBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Width is read only once layout has run, and the listener removes itself so the
                // sizing happens on one pass. Example: root 1000 px and margin 40 px give (1000 −
                // 40) / 2 = 480 px per card.
                val screenWidth = mBinding?.root?.measuredWidth
                val itemWidth = screenWidth?.minus(
                    resources.getDimensionPixelSize(R.dimen.help_and_feedback_item_new_margin_top)
                )?.div(2)
                mBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mBinding?.includedLayout1?.let {
                    val lp = it.root.layoutParams
                    // Reaching this block means mBinding is non-null, so screenWidth and itemWidth
                    // are non-null too.
                    lp?.width = itemWidth!!
                    it.root.layoutParams = lp
                }
                mBinding?.includedLayout2?.let {
                    val lp = it.root.layoutParams
                    lp?.width = itemWidth!!
                    it.root.layoutParams = lp
                }
                mBinding?.includedLayout3?.let {
                    val lp = it.root.layoutParams
                    lp?.width = itemWidth!!
                    it.root.layoutParams = lp
                }
                PLog.info("HelpAndFeedbackFragment", "initView(): screenWidth=$screenWidth, itemWidth=$itemWidth")
            }
        })

        // Cards 1–3 take items 0–2 in order; a list shorter than three would throw
        // IndexOutOfBoundsException.
        mBinding?.includedLayout1?.icon?.setImageResource(items[0].icon)
        mBinding?.includedLayout1?.title?.setText(items[0].title)
        mBinding?.includedLayout1?.summary?.setText(items[0].summary)
        mBinding?.includedLayout2?.icon?.setImageResource(items[1].icon)
        mBinding?.includedLayout2?.title?.setText(items[1].title)
        mBinding?.includedLayout2?.summary?.setText(items[1].summary)
        mBinding?.includedLayout3?.icon?.setImageResource(items[2].icon)
        mBinding?.includedLayout3?.title?.setText(items[2].title)
        mBinding?.includedLayout3?.summary?.setText(items[2].summary)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清空所有已处理过的view的唯一标识，每次界面不展示时调用
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Initialized when the fragment is constructed, so it is ready before setupContent reads it.
     */
    private val items = listOf(
        Item(
            icon = R.drawable.icon_service,
            title = "客服电话",
            summary = "400-123-0000（周一至周日8:00-18:00)"
        ),
        Item(
            icon = R.drawable.icon_earphone,
            title = "在线客服",
            summary = "help.example/service"
        ),
        Item(
            icon = R.drawable.icon_wechat,
            title = "微信公众号",
            summary = "请关注“示例公众号”，后台留言"
        )
    )

    /**
     * icon is a drawable resource id; title and summary are the texts shown on a card.
     */
    data class Item(
        val icon: Int,
        val title: String,
        val summary: String
    )

}
