package record

import app.list.ItemModel
import app.model.ValueHolder

/** Answer of /ward/guard/record: one page of a device's guard records and whether more follow. */
class GuardRecordPage : ValueHolder<GuardRecordPage.Page>() {

    class Page {
        var hasMore: Boolean? = null
        var records: List<GuardRecord>? = null
    }

    /** One guard record; the list fills in the shown time and the day header. */
    class GuardRecord : ItemModel() {
        var timestamp: Long? = null
        var recordTime: String? = null
        var formattedTime: String? = null
        var dateHeader: String? = null
    }
}
