/*
 * Two calls a usage presenter offers its screen: attach and select.
 */
package com.xiaomi.origin.talvorix.parentcenter.presenter.usage

import android.content.Context

interface UsageDetailBinder {
    fun showChart(index: Int, context: Context)

    fun attachView(view: UsageDetailContract.IView, context: Context)
}
