/*
 * Resolves colors, pixel offsets, drawables and strings through the application instance held by
 * CommonApplication, so callers need no Context of their own. CommonApplication.instance must be
 * set before any call.
 */
package com.miui.lib_common

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

object AppResources {
    fun getColorValue(@ColorRes resId: Int): Int {
        return CommonApplication.instance.resources.getColor(resId)
    }

    fun getDimenOffset(@DimenRes resId: Int): Int {
        // Pixel offset truncates the converted size, so 10.7px becomes 10.
        return CommonApplication.instance.resources.getDimensionPixelOffset(resId)
    }

    fun getDrawableById(@DrawableRes resId: Int): Drawable? {
        // AppCompatResources can load vector drawables on older platform levels; the result may be
        // null.
        return AppCompatResources.getDrawable(CommonApplication.instance, resId)
    }

    fun getStringById(@StringRes resId: Int): String {
        return CommonApplication.instance.resources.getString(resId)
    }
}
