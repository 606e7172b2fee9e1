package statkey

import com.xiaomi.talvorix.stat.event.general.ContentKey

/** A page whose reported key differs from its content key (getContextReportedKey prefers it). */
interface ReportedKeyProvider {
    fun getReportedKey(): ContentKey
}
