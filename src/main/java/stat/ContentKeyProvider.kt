package stat

import com.xiaomi.talvorix.stat.event.general.ContentKey

/**
 * The ContentKeyProvider of the pages that name their key provideContentKey (FilterActivity): the
 * same provider the stat helpers look for (statkey.ContentKeyProvider), with getContentKey handed
 * to provideContentKey, whose default is the page's default key.
 */
interface ContentKeyProvider : statkey.ContentKeyProvider {
    fun provideContentKey(): ContentKey = defaultContentKey()

    override fun getContentKey(): ContentKey = provideContentKey()
}
