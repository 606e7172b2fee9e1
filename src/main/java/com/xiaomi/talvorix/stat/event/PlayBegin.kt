/*
 * Builds a "play_begin" event: initFeild runs first, then the content key is merged through plus.
 * The playback fields below are not set here and stay empty until assigned after construction.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.stat.event.proxy.BaseEventNumberProperty
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * description :播放开始事件
 */
class PlayBegin(contentKey: ContentKey) : BaseEvent() {

    var ci: String? by BaseEventStringProperty
    var fee: String? by BaseEventStringProperty
    var first_play: String? by BaseEventStringProperty
    var start_type: String? by BaseEventStringProperty//开始类型
    /**
     * percent and time_ms go through the number delegate and are typed Number here, while PlayEnd
     * holds percent as a string.
     */
    var percent: Number? by BaseEventNumberProperty//播放进度百分比
    var player_mode: String? by BaseEventStringProperty//播放器类型
    var time_ms: Number? by BaseEventNumberProperty//毫秒

    init {
        initFeild()
        plus(contentKey)
    }

    override fun eventName(): String {
        return "play_begin"
    }

    override fun tips(): String {
        return "1418.0.0.0.34992"
    }
}
