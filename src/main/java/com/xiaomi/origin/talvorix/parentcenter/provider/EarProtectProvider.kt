/*
 * Exposes a content provider that only accepts inserts, and only from one named calling package.
 * It routes headset usage-time records to the usage statistics manager and volume records to the
 * database manager, choosing by URI path. Query, update, delete and getType all throw
 * UnsupportedOperationException. onCreate fills the shared context holder with the application
 * context if the holder is still empty.
 */
package com.xiaomi.origin.talvorix.parentcenter.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.content.UriMatcher
import android.database.Cursor
import app.common.KspLog
import app.context.ContextInitializer
import com.miui.lib_common.CommonApplication
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager

class EarProtectProvider : ContentProvider() {
    /**
     * Maps the two insert paths under the provider authority to integer codes, and any other URI
     * yields NO_MATCH.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /**
     * Paths are registered at construction, so the matcher is ready before any insert arrives. The
     * code values only need to differ from each other and from NO_MATCH.
     */
    init {
        uriMatcher.addURI(HEARING_AUTHORITIES, PATH_ADD_HEADSET, HEADSET_CODE)
        uriMatcher.addURI(HEARING_AUTHORITIES, PATH_ADD_VOLUME, VOLUME_CODE)
    }

    /**
     * Returns true even when context is null, in which case nothing is initialized.
     */
    override fun onCreate(): Boolean {
        context?.let {
            if (ContextInitializer.getContext() == null) {
                ContextInitializer.init(it.applicationContext)
            }
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        KspLog.debug(TAG, "insert callingPackage is $callingPackage")
        // A null callingPackage also fails this comparison, so a caller without a package name is
        // rejected before any write.
        if (callingPackage != CALL_APP_NAME) {
            throw UnsupportedOperationException()
        }
        // With null values nothing is written, yet the URI is still returned as if the insert had
        // happened.
        values?.apply {
            // A URI matching neither registered path falls through silently, with no write and no
            // error.
            when (uriMatcher.match(uri)) {
                HEADSET_CODE -> {
                    KspLog.debug(TAG, "insert hearing usage time")
                    UsageStatisticManager.getInstance(CommonApplication.instance)
                        .insertHearingTime(values)
                }
                VOLUME_CODE -> {
                    KspLog.debug(TAG, "insert hearing volume")
                    DbManager.insertHearingVolume(values)
                }
            }
        }
        // Returns the request URI itself rather than a URI for a new row.
        return uri
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    companion object {
        const val TAG = "GS_EarProtectProvider"
        const val HEARING_AUTHORITIES =
            "com.xiaomi.origin.talvorix.parentcenter.provider.EarProtectProvider"
        const val PATH_ADD_HEADSET = "/hearing/addHeadsetRecord"
        const val PATH_ADD_VOLUME = "/hearing/addVolume"
        const val HEADSET_CODE = 0x145
        const val VOLUME_CODE = 0x45d
        const val COLUMN_BEGIN = "begin"
        const val COLUMN_END = "end"
        const val COLUMN_DEVICE_TYPE = "deviceType"
        const val COLUMN_VOLUME = "volumeDb"
        const val CALL_APP_NAME = "com.miui.misound"
    }

    data class VolumeInfo(
        val volumeDb: Float,
        val deviceType: Int
    )
}
