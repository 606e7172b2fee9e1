package com.miui.lib_common

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.xiaomi.talvorix.stat.event.general.ContentKey

/**
 * Opens the app's pages that a card or setting links to: a channel page for a block URL, the
 * video detail for a media id, the web page for a link. Pages are named by class name, so this
 * module needs no compile-time reference to them.
 */
object TalvoRixJumpUtils {
    @JvmField
    val instance: TalvoRixJumpUtils = this

    private const val CHANNEL = "com.xiaomi.kidspace.channel.ChannelActivity"
    private const val VIDEO_DETAIL = "com.xiaomi.children.video.VideoPlayerActivity"
    private const val WEB = "com.xiaomi.children.webview.WebViewActivity"

    @JvmOverloads
    fun startChannelActivity(context: Context, url: String?, title: String?, contentKey: ContentKey? = null) {
        val intent = pageIntent(context, CHANNEL)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        contentKey?.let { intent.putExtra("content_key", it) }
        context.startActivity(intent)
    }

    /** mediaType 0: a video album. */
    @JvmOverloads
    fun startVideoDetailActivity(context: Context, mediaId: String?, contentKey: ContentKey? = null) {
        if (TextUtils.isEmpty(mediaId)) {
            return
        }
        val intent = pageIntent(context, VIDEO_DETAIL)
        intent.putExtra("mediaId", mediaId)
        intent.putExtra("mediaType", 0)
        contentKey?.let { intent.putExtra("content_key", it) }
        context.startActivity(intent)
    }

    fun startWebViewActivity(context: Context, url: String?) {
        val intent = pageIntent(context, WEB)
        intent.putExtra("com.lanmera.welvilio.activity.web_url", url)
        context.startActivity(intent)
    }

    private fun pageIntent(context: Context, className: String): Intent {
        val intent = Intent().setClassName(context.packageName, className)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
