package production

import com.xiaomi.talvorix.stat.event.BaseEvent

/** A stat event that is built when it is recorded, on the stats' IO thread. */
interface ProductionStatEvent {
    fun createEvent(): BaseEvent
}
