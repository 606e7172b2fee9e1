/*
 * Builds the hearing-protection screen: a usage histogram with text summaries, an alert switch,
 * two limit entries and an about entry. It acts as the view for HearingProtectPresenter, which is
 * bound in onViewInflated and calls back into showChart and showTip. Switch changes, entry clicks
 * and histogram focus changes are all forwarded to the presenter. A RecyclerView item decoration
 * restyles each preference row and gives titled rows a fixed height.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.miui.talvorix.R
import com.miui.lib_common.UiUtils
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.presenter.hearing.HearingProtectContract
import com.xiaomi.origin.talvorix.parentcenter.presenter.hearing.HearingProtectPresenter
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Histogram
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import miuix.preference.CheckBoxPreference
import miuix.preference.TextPreference

class HearingProtectFragment : BasePreferenceFragment(), HearingProtectContract.IView, Chart.FocusListener {

    /**
     * Created lazily; the onCreate call in onViewInflated binds it to this view and a context.
     */
    private val mPresenter by lazy { HearingProtectPresenter() }

    /**
     * The !! throws if the layout lacks this id, and being lazy, the lookup waits until first use
     * after rootView exists.
     */
    private val hearingHistogram by lazy { rootView.findViewById<Histogram>(R.id.hearing_histogram)!! }

    private val usageOverview by lazy { rootView.findViewById<TextView>(R.id.usage_overview)!! }

    private val usageSummary by lazy { rootView.findViewById<TextView>(R.id.usage_summary)!! }

    private val hearingAlertSwitch by lazy { findPreference("hearing_protect_alert") as CheckBoxPreference? }

    private val hearingMaxUsage by lazy { findPreference("hearing_max_usage") as TextPreference? }

    private val hearingMaxVolume by lazy { findPreference("hearing_max_volume") as TextPreference? }

    private val aboutHearing by lazy { findPreference("about_hearing_protect") as TextPreference? }

    private val btnBack by lazy { rootView.findViewById<ImageView>(R.id.btn_back)!! }

    override fun getLayoutResId(): Int? {
        return R.layout.hearing_protect_fragment
    }

    override fun getPreferencesResId(): Int? {
        return R.xml.hearing_protect
    }

    override fun onViewInflated() {
        // Skipped when the fragment has no context, in which case the presenter is never bound.
        context?.let { mPresenter.onCreate(this, it) }
        hearingHistogram.setOnFocusListener(this)
        hearingAlertSwitch?.apply {
            // The presenter's return value decides whether the switch accepts the change.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { p, newValue -> mPresenter.onPreferenceChange(p, newValue)
            }
            // Limit entries are enabled only while the alert is checked; the defaults 20 and 60
            // apply when no value is stored, so the usage entry then reads from plural usage_hour
            // with 20.
            showTip("hearing_max_usage", isChecked, DbManager.configDb.getInt("hearing_max_usage",20))
            showTip("hearing_max_volume", isChecked, DbManager.configDb.getInt("hearing_max_volume",60))
            // These click listeners are set only when the alert switch exists, because they sit
            // inside its apply block.
            hearingMaxUsage?.setOnPreferenceClickListener {
                mPresenter.onPreferenceClick(it) }
            hearingMaxVolume?.setOnPreferenceClickListener { mPresenter.onPreferenceClick(it) }
        }
        aboutHearing?.setOnPreferenceClickListener { mPresenter.onPreferenceClick(it) }
        UsageStatsUtils.getWeekStartMillis()
        context?.let { it.getString(R.string.usage_state_date) }
        btnBack.setOnClickListener { activity?.onBackPressed() }
    }

    /**
     * A null argument leaves the matching part of the screen unchanged.
     */
    override fun showChart(chartData: ChartInfo?, description: ChartInfo.ChartDescription?) {
        chartData?.let { hearingHistogram.setData(it) }
        description?.let {
            usageOverview.text = it.totalUsage
            usageSummary.text = it.usageSummary
        }
    }

    /**
     * A null enabled or value leaves that attribute untouched, and unknown keys do nothing.
     * Example: showTip("hearing_max_volume", false, 60) disables the entry and sets its text from
     * plural usage_db with 60.
     */
    override fun showTip(key: String, enabled: Boolean?, value: Int?) {
        when (key) {
            "hearing_max_usage" -> {
                hearingMaxUsage?.also { pref ->
                    enabled?.also { pref.isEnabled = it }
                    value?.also {
                        pref.text = pref.context.resources.getQuantityString(R.plurals.usage_hour, it, it)
                    }
                }
            }
            "hearing_max_volume" -> {
                hearingMaxVolume?.also { pref ->
                    enabled?.also { pref.isEnabled = it }
                    value?.also {
                        pref.text = pref.context.resources.getQuantityString(R.plurals.usage_db, it, it)
                    }
                }
            }
        }
    }

    /**
     * Sends the focused bar index to the presenter, which builds the matching description; nothing
     * happens without a context.
     */
    override fun onFocusChanged(focusIndex: Int) {
        context?.let { mPresenter.showDescription(focusIndex, it) }
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).also {
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Runs on each layout pass for each row, so the styling is applied again as rows
                // are rebound.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    view.findViewById<TextView>(android.R.id.title)?.setTextAppearance(R.style.paternalism_preference_title)
                    view.findViewById<TextView>(android.R.id.summary)?.setTextAppearance(R.style.paternalism_preference_summary)
                    view.findViewById<TextView>(miuix.preference.R.id.text_right)?.setTextAppearance(R.style.paternalism_preference_tip)
                    // Only rows with a non-empty title get a fixed height of 63.82dp converted to
                    // pixels; rows without one keep their own height.
                    if (!TextUtils.isEmpty(view.findViewById<TextView>(android.R.id.title)?.text)) {
                        val layoutParams = view.layoutParams
                        layoutParams.height = UiUtils.dpToPx(63.82f)
                        view.layoutParams = layoutParams
                    }
                }
            })
        }
    }

    /**
     * Removes this fragment as the histogram's focus listener so focus events stop reaching the
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        hearingHistogram.clearFocusListener()
    }

    companion object
}
