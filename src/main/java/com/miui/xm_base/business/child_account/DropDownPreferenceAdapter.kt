/*
 * Spinner adapter whose entries come from the DropDownPreference entries attribute, read once at
 * construction. It keeps its own items array rather than ArrayAdapter's internal list, so getItem,
 * getCount, addAll and clear all work on that array. Drop-down rows are inflated from a TextView
 * layout and reused through a ViewHolder stored as the view tag.
 */
package com.miui.xm_base.business.child_account

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.TypedArrayUtils
import miuix.appcompat.R
import miuix.preference.R.styleable
import java.util.Arrays

@SuppressLint("RestrictedApi")
class DropDownPreferenceAdapter(context: Context, attrs: AttributeSet) :
    ArrayAdapter<CharSequence?>(context, R.layout.miuix_appcompat_simple_spinner_layout, android.R.id.text1) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var items: Array<CharSequence>

    override fun addAll(vararg items: CharSequence?) {
        val list = items
        val temp = this.items
        // Makes a longer array holding the old items, then copies the new ones after them; for
        // example, 3 existing items plus 2 added gives 5, with the new ones at indexes 3 and 4.
        val result = Arrays.copyOf(temp, temp.size + list.size)
        System.arraycopy(list, 0, result, temp.size, list.size)
        this.items = result
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        var holder: ViewHolder?
        if (convertView == null) {
            view = inflater.inflate(com.miui.xm_base.R.layout.dropdown_demo_adapter_layout, parent, false)
            // The inflated root must itself be a TextView, or this cast throws.
            holder = ViewHolder((view as TextView))
            view.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as ViewHolder?
        }
        holder?.text?.text = getItem(position)
        return view
    }

    override fun getItem(position: Int): CharSequence {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun clear() {
        items = emptyArray<CharSequence>()
    }

    class ViewHolder(val text: TextView)

    init {
        val a = context.obtainStyledAttributes(attrs, styleable.DropDownPreference)
        /**
         * If getTextArray returns null, the assertion throws, so the attribute must supply
         * entries.
         */
        items = TypedArrayUtils.getTextArray(a, styleable.DropDownPreference_entries, 0)!!
        a.recycle()
    }
}
