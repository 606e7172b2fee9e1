package statkey

import com.xiaomi.talvorix.stat.event.general.ContentKey

/**
 * A page (Activity or Fragment) that tells the stat events which content they belong to. The
 * stat helpers (getFragmentContentKey, getContextContentKey) look for it on the page.
 */
interface ContentKeyProvider {
    fun getContentKey(): ContentKey
}
