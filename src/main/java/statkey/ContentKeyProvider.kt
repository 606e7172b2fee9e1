package statkey

import com.xiaomi.talvorix.stat.event.general.ContentKey

/**
 * A page (Activity or Fragment) that tells the stat events which content they belong to. The
 * stat helpers (getFragmentContentKey, getContextContentKey) look for it on the page.
 */
interface ContentKeyProvider {
    fun getContentKey(): ContentKey

    /**
     * The key a page starts from before its own fields are added: the page named by its class.
     */
    fun defaultContentKey(): ContentKey = ContentKey().apply { page_name = javaClass.simpleName }
}
