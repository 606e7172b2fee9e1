/*
 * Builds a "play_end" event with the same initFeild-then-plus setup as PlayBegin. It adds timing
 * fields for preparation, loading and buffering, none of which are set during construction, so
 * they stay empty until assigned afterwards.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.stat.event.proxy.BaseEventNumberProperty
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * description :播放结束事件
 */
class PlayEnd(contentKey: ContentKey) : BaseEvent() {

    var ci: String? by BaseEventStringProperty
    var fee: String? by BaseEventStringProperty
    var first_play: String? by BaseEventStringProperty
    var start_type: String? by BaseEventStringProperty
    /**
     * Uses the string delegate, so the percentage is assigned as text rather than as a Number like
     * the timing fields below.
     */
    var percent: String? by BaseEventStringProperty//播放百分比
    var player_mode: String? by BaseEventStringProperty
    var time_ms: Number? by BaseEventNumberProperty//毫秒
    var prepared_time: Number? by BaseEventNumberProperty//准备时长
    var loading_time: Number? by BaseEventNumberProperty
    var buffer_total_time: Number? by BaseEventNumberProperty
    var buffer_cnt: Number? by BaseEventNumberProperty

    init {
        initFeild()
        plus(contentKey)
    }

    override fun eventName(): String {
        return "play_end"
    }

    override fun tips(): String {
        return "1418.0.0.0.34993"
    }
}
