/*
 * Resolves the ContentKey or reported key used when logging a Fragment, View or Context by
 * checking whether the host, or one of its ancestors, implements the provider interfaces.
 * Content-key lookups fall back to a default ContentKey, getContextReportedKey falls back to the
 * content key, and getFragmentReportedKey returns null.
 */
@file:JvmName("TalvoRixStatUtilsKt")
package com.xiaomi.talvorix.stat

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.xiaomi.talvorix.stat.event.general.ContentKey
import statkey.ContentKeyProvider
import statkey.ReportedKeyProvider

/**
 * 获取Fragment的父Fragment中包含的[ContentKey] ，
 * 如果没有， 则返回所在Activity中的[ContentKey]，
 * 如果都没有，返回一个默认的[ContentKey]。
 * 建议所有被日志打点的Fragment和被日志打点Fragment所在的Activity都继承[ContentKeyProvider]接口
 */
fun Fragment.getFragmentContentKey(): ContentKey {
    // The walk starts at the parent, so a fragment's own provider implementation is ignored, and
    // the nearest provider ancestor wins.
    var parent = parentFragment
    while (parent != null) {
        if (parent is ContentKeyProvider) return parent.getContentKey()
        parent = parent.parentFragment
    }
    // A fragment that is not attached has a null activity, which fails the is check and falls
    // through to the default.
    activity.let {
        if (it is ContentKeyProvider) return it.getContentKey()
    }
    Log.i(
        "TalvoRixStatUtils",
        "Make your Activity or ParentFragment implement the KidStateSelfReport interface "
    )
    return ContentKey()
}

/**
 * 获取View所在Context的[ContentKey] ，如果没有，返回一个默认的[ContentKey]。
 * 建议被日志打点的View所在的Context继承[ContentKeyProvider]接口
 */
fun View.getViewContentKey(): ContentKey {
    return context.getContextContentKey()
}

/**
 * 获取Context自身的[ContentKey] ，如果没有，返回一个默认的[ContentKey]。
 * 建议所有被日志打点的Context和被日志内的View所在的Context都继承[ContentKeyProvider]接口
 */
fun Context.getContextContentKey(): ContentKey {
    return ((this as? ContentKeyProvider))?.getContentKey() ?: ContentKey()
}

/**
 * 获取所有被日志打点的Activity和被打点View所在的Activity都继承[ReportedKeyProvider]以获取对应的ReportedKey
 * 如果没有则返回Activity默认的[ContentKey]。
 */
fun Context.getContextReportedKey(): ContentKey {
    return (this as? ReportedKeyProvider)?.getReportedKey() ?: getContextContentKey()
}

/**
 * 获取所有被日志打点的Fragment(有独立页面需求的Fragment，即pv点)都继承[ReportedKeyProvider]以获取对应的ReportedKey
 */
fun Fragment.getFragmentReportedKey(): ContentKey? {
    // Unlike the other lookups, this one has no fallback, so callers must handle null.
    return (this as? ReportedKeyProvider)?.getReportedKey()
}
