package contentkey

import com.xiaomi.talvorix.stat.event.general.ContentKey

/** A page that hosts other pages: the key of what it shows now (its visible child page's, else its own). */
interface IContentKey {
    fun getCurrentPageContentKey(): ContentKey
}
