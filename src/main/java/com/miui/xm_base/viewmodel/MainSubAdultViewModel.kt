package com.miui.xm_base.viewmodel

import com.miui.xm_base.result.data.HomeInfo
import card.CardItem
import app.list.ItemModel
import app.api.response.BlankRequest

class MainSubAdultViewModel : MainSubViewModel() {
    override fun addItems(list: ArrayList<ItemModel>, it: HomeInfo?) {
        // Empty weather entry when absent keeps the list at three items.
        list.add(it?.weather2 ?: HomeInfo.WeatherDTO())
        list.add(CardItem())
        list.add(BlankRequest())
    }
}
