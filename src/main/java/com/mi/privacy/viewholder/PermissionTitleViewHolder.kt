/*
 * Binds a title row of the permission list: the TextView is looked up once the view exists, and
 * bindData copies the entity's title into it.
 */
package com.mi.privacy.viewholder

import android.view.View
import android.widget.TextView
import com.mi.privacy.R
import com.mi.privacy.bean.PermissionTitleEntity
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder

class PermissionTitleViewHolder(itemView: View) :
    AbsViewHolder<PermissionTitleEntity>(itemView) {

    private lateinit var tvTitle: TextView

    override fun onViewCreated() {
        super.onViewCreated()
        tvTitle = getView(R.id.tv_title) as TextView
    }

    override fun bindData(permission: PermissionTitleEntity) {
        tvTitle.setText(permission.title)
    }
}
