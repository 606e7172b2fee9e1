/*
 * Defines the hearing-protection view as a LifecycleOwner that renders a usage chart with an
 * optional description and shows or hides a tip.
 */
package com.xiaomi.origin.talvorix.parentcenter.presenter.hearing

import androidx.lifecycle.LifecycleOwner
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo

interface HearingProtectContract {
    interface IView : LifecycleOwner {
        fun showChart(
            chartInfo: ChartInfo?,
            chartDescription: ChartInfo.ChartDescription?
        )

        fun showTip(schemeUrl: String, isShow: Boolean?, showId: Int?)
    }
}
