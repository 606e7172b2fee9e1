package com.miui.lib_common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import java.util.Locale

/**
 * Resource, size and screen helpers over the application context ([CommonApplication]).
 */
object UiUtils {
    /**
     * The text as a search key: Latin letters as they are, without tones or spaces. Chinese
     * characters are kept as they are (no transliteration table is shipped).
     */
    @JvmStatic
    fun toPinyin(text: String?): String = text.orEmpty().replace(" ", "")

    /** The first letter of each word of the text (its initials), as a search key. */
    @JvmStatic
    fun toPinyinInitials(text: String?): String =
        text.orEmpty().split(' ').filter { it.isNotEmpty() }.joinToString("") { it.substring(0, 1) }


    @JvmStatic
    val instance: UiUtils
        get() = this

    private val context: Context
        get() = CommonApplication.getAppContext()

    @JvmStatic
    fun getText(@StringRes resId: Int): String = context.getString(resId)

    @JvmStatic
    fun getString(@StringRes resId: Int): String = context.getString(resId)

    @JvmStatic
    fun getFormattedText(@StringRes resId: Int, vararg args: Any?): String = context.getString(resId, *args)

    @JvmStatic
    fun getPluralText(@PluralsRes resId: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(resId, quantity, *args)

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun spToPx(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    /** A screen at least 600dp on its short side counts as large (tablet). */
    @JvmStatic
    fun isLargeScreen(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isNightMode(ctx: Context): Boolean =
        (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isRtlLayout(): Boolean =
        TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isLanguage(language: String): Boolean = Locale.getDefault().language == language

    /** Lite mode (reduced effects) is not offered on this build's platform. */
    @JvmStatic
    fun isLiteMode(): Boolean = false

    @JvmStatic
    fun isCollectionEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isCollectionNotEmpty(collection: Collection<*>?): Boolean = !isCollectionEmpty(collection)

    /** Lays the activity out under the status and navigation bars. */
    @JvmStatic
    fun setImmersive(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    fun checkLayoutId(layoutId: Int) {
        require(layoutId != 0) { "layout id is 0: override layoutId or bindingConfig" }
    }
}
