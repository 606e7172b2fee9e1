/*
 * List adapter for three fixed permission rows. Each row shows a title, a description from
 * contentDetails, and an icon and background chosen by the matching checked entry. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag. A tap flips that row's
 * checked entry and passes the position and new state to the listener set by
 * setOnItemClickListener. The row count comes from titles, so both constructor arrays must hold at
 * least three entries.
 */
package permission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.miui.lib_common.UiUtils
import com.miui.xm_base.R

class PermissionAdapter(
    private var contentDetails: Array<String>,
    private var checked: BooleanArray
) : BaseAdapter() {
    /**
     * The order fixes positions: 0 is location, 1 is app management and 2 is dangerous
     * permissions; contentDetails and checked must follow the same order.
     */
    private val titles: Array<String> = arrayOf(
        UiUtils.getText(R.string.location_permission),
        UiUtils.getText(R.string.app_manage_permission),
        UiUtils.getText(R.string.danger_permission)
    )
    private var listener: OnItemClickListener2? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val viewHolder: ViewHolder? // 相当于缓存吧，用于加载
        if (convertView == null) {
            convertView = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_permission, parent, false)
            viewHolder = ViewHolder(convertView!!)
            viewHolder.title = convertView?.findViewById<View>(R.id.tv_permission_title) as TextView?
            viewHolder.description =
                convertView?.findViewById<View>(R.id.tv_permission_des) as TextView?
            viewHolder.icon = convertView?.findViewById<View>(R.id.iv_permission) as ImageView?
            convertView?.tag = viewHolder
        } else { // 重新设置数据
            viewHolder = convertView.tag as ViewHolder?
        }
        // Set on every bind, not only on inflation, so a reused row reports the position it now
        // shows.
        viewHolder?.root?.setOnClickListener { v ->
            if (listener != null) {
                // Flipped only while a listener is set; the adapter holds the caller's array
                // itself, so the caller sees the change too.
                checked!![position] = !checked!![position]
                listener!!.onClick(position, checked!![position])
            }
        }
        viewHolder?.title?.text = titles[position]
        viewHolder?.description?.text = contentDetails!![position]
        viewHolder?.icon?.setImageResource(if (checked!![position]) R.drawable.ic_permission_selected else R.drawable.ic_permission_unselected)
        viewHolder?.root?.setBackgroundResource(if (checked!![position]) R.drawable.bg_white_common_shape_press else R.drawable.bg_permission_dialog)
        // bo 藏语
        if (UiUtils.isLanguage("bo")) {
            viewHolder?.title?.let {
                it.layoutParams?.let {
                    // The title height becomes 28sp converted to pixels for Tibetan text.
                    it.height = UiUtils.spToPx(28f)
                }
            }
            viewHolder?.description?.let {
                // Adds no fixed extra spacing and multiplies the line height by 1.2.
                it.setLineSpacing(0f, 1.2f)
            }
        }
        return convertView!!
    }

    fun setOnItemClickListener(listener: OnItemClickListener2?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Any {
        return titles[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder internal constructor(val root: View) {
        var title: TextView? = null
        var description: TextView? = null
        var icon: ImageView? = null
    }

    interface OnItemClickListener2 {
        fun onClick(position: Int, isSelected: Boolean)
    }
}
