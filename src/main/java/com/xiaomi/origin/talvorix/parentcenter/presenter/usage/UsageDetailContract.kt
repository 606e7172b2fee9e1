/*
 * Screen side of the usage detail screens, owning a lifecycle so presenters can start coroutines
 * in its scope.
 */
package com.xiaomi.origin.talvorix.parentcenter.presenter.usage

import androidx.lifecycle.LifecycleOwner
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo

interface UsageDetailContract {
    interface IView : LifecycleOwner {
        fun showCharts(weekChart: ChartInfo?, dayChart: ChartInfo?, description: ChartInfo.ChartDescription?)
        fun showLoading()
        fun hideLoading()
    }
}
