/*
 * Fills the child home list with usage data (empty when home info is null), a card and an empty
 * body, in that order.
 */
package com.miui.xm_base.viewmodel

import com.miui.xm_base.result.data.HomeInfo
import card.CardItem
import app.list.ItemModel
import app.api.response.EmptyBody

class MainSubChildViewModel : MainSubViewModel() {
    override fun addItems(list: ArrayList<ItemModel>, it: HomeInfo?) {
        list.add(it?.usage ?: HomeInfo.UsageDTO())
        list.add(CardItem())
        list.add(EmptyBody())
    }
}
