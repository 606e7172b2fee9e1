/*
 * Base for preference screens that loads preferences from an XML resource, can embed the list in a
 * custom layout, and restyles row text during layout. It records a page-expose event in onStart
 * and a page view with its duration in onStop through TalvoRixStatUtils. Subclasses supply
 * getPreferencesResId and may override getLayoutResId, getTitle and onViewInflated.
 */
package com.xiaomi.origin.talvorix.base

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miui.talvorix.R
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getFragmentContentKey
import com.xiaomi.talvorix.stat.event.PageExpose
import com.xiaomi.talvorix.stat.event.PageView
import com.xiaomi.talvorix.stat.event.general.ContentKey
import statkey.ContentKeyProvider
import miuix.preference.PreferenceFragment
import miuix.springback.view.SpringBackLayout

abstract class BasePreferenceFragment : PreferenceFragment(),
    ContentKeyProvider {
    protected lateinit var rootView: View

    /**
     * Emptied in onDestroyView, so views held here do not outlive the fragment's view.
     */
    var cachedViews = mutableMapOf<Int, View>()

    /**
     * Set in onStart and read in onStop to compute the duration.
     */
    private var startTime:Long = 0;

    open fun clearCachedViews() {
        cachedViews.clear()
    }

    abstract fun getPreferencesResId(): Int?

    protected open fun getLayoutResId(): Int? {
        return null
    }

    protected open fun getTitle(): String {
        return "default"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        getPreferencesResId()?.let {
            // A null or non-positive id loads nothing; for example, 0 returns before
            // addPreferencesFromResource.
            if(it <= 0){
                return
            }
            addPreferencesFromResource(it)
        }

    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val listView =
            super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // Offsets keep their default; the decoration only serves as a per-row layout hook that
        // sets text appearances, and rows lacking a given view are skipped by the null-safe calls.
        listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                view.findViewById<TextView?>(android.R.id.title)?.setTextAppearance(
                    R.style.Miuix_AppCompat_TextAppearance_PreferenceList_Dp
                )
                view.findViewById<TextView?>(android.R.id.summary)?.setTextAppearance(
                    R.style.Miuix_AppCompat_TextAppearance_List_Secondary_Preference_Dp
                )
                view.findViewById<TextView>(miuix.preference.R.id.text_right)?.setTextAppearance(
                    R.style.Miuix_AppCompat_TextAppearance_PreferenceRight_Dp
                )
            }
        })

        return listView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        getLayoutResId()?.let {
            if( it > 0) {
                // With a positive layout id, super.onCreateView is called again to build the list,
                // which goes into prefs_container; if that container is missing, the list is not
                // attached.
                rootView = inflater.inflate(it, container, false)
                val listView = super.onCreateView(inflater, container, savedInstanceState)

                val prefsContainer: ViewGroup? = rootView.findViewById(R.id.prefs_container)

                val listContainer: RecyclerView =
                    listView.findViewById<RecyclerView>(miuix.preference.R.id.recycler_view)!!

                val springBackLayout =
                    listView.findViewById<SpringBackLayout>(android.R.id.list_container)
                // Both lookups use !!, so a layout without these views throws here.
                springBackLayout!!.isEnabled = false
                listContainer.isVerticalScrollBarEnabled = false
                prefsContainer?.addView(listView)

                onViewInflated()
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        TalvoRixStatUtils.recordEvent(PageExpose(this.getContentKey()))
    }

    override fun onStop() {
        super.onStop()
        val pageView = PageView(this.getContentKey())
        // Milliseconds as a string; for example, a start of 1000 and a stop of 4500 give "3500".
        pageView.duration = (System.currentTimeMillis() - startTime).toString()
        TalvoRixStatUtils.recordEvent(pageView)
    }

    override fun getContentKey(): ContentKey {
        // Merges the default and fragment keys with plus, casts the result to ContentKey and sets
        // page_name to getTitle(), which is "default" unless overridden.
        return ((defaultContentKey() + getFragmentContentKey()) as ContentKey).apply {
            page_name = getTitle()
        }
    }

    protected open fun onViewInflated() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
