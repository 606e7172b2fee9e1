/*
 * Builds a GET to /ward/guard/record for one page of records, answered as GuardRecordPage.
 */
package app.admin

import record.GuardRecordPage
import com.miui.lib_common.MMKVGlobal
import request.GetRequest

class GuardRecordRequest : GetRequest() {

    /**
     * Read from MMKVGlobal once, at construction, so a later change to the stored id does not
     * reach an object that already exists.
     */
    var deviceId: String? = MMKVGlobal.getCurDeviceId()

    /**
     * Page numbering starts at 1.
     */
    var pageNum: Int = 1

    override fun getPath(): String {
        return "/ward/guard/record"
    }

    override fun getResponseClass(): Class<GuardRecordPage> {
        return GuardRecordPage::class.java
    }
}
