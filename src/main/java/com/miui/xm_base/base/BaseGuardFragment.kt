/*
 * Fragment base that logs lifecycle steps, reads the uid and deviceId arguments, and can wire up
 * pull-to-refresh. Once the view exists, onViewCreated hides the action bar, calls the subclass
 * hook onContentViewCreated and reads the arguments. When the subclass opts in and a global
 * setting allows it, it also sets up TriggerUtils on the id_spring_back view. A pull then calls
 * onLoad, and triggerLoad ends the loading state through finishLoading.
 */
package com.miui.xm_base.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.annotation.MenuRes
import androidx.viewbinding.ViewBinding
import com.miui.lib_arch.BaseFragment
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.KaLogger
import com.miui.lib_common.SystemSettingsHelper
import com.miui.xm_base.R
import com.miui.xm_base.utils.TriggerUtils

abstract class BaseGuardFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    /**
     * Created on first use, in initLoadState or triggerLoad, so hostActivity must be available by
     * then.
     */
    private val triggerUtils by lazy {
        TriggerUtils(hostActivity, R.id.id_spring_back)
    }

    private val onLoadListener by lazy {
        TriggerUtils.LoadCallback {
            KaLogger.debug(logTag, "startLoading: ")
            onLoad()
        }
    }

    private val onLoadCompleteListener by lazy {
        TriggerUtils.CompleteCallback {
            KaLogger.debug(logTag, "onLoadCompleted!!: ")
            triggerUtils.finishLoading()
        }
    }

    private fun initLoadState() {
        triggerUtils.setup()
        triggerUtils.setOnLoadListener(onLoadListener)
    }

    open fun canPullToRefresh(): Boolean {
        return false
    }

    /**
     * Ends the loading state started by a pull; onNetworkError calls it so a failed request also
     * stops the indicator.
     */
    open fun triggerLoad() {
        onLoadCompleteListener.onComplete()
    }

    override fun onNetworkError() {
        super.onNetworkError()
        triggerLoad()
    }


    open fun onLoad() {}

    /**
     * A missing arguments bundle or key leaves the field null.
     */
    open fun readArguments() {
        uid = arguments?.getString("uid")
        deviceId = arguments?.getString("deviceId")
    }

    protected var uid: String? = null
    protected var deviceId: String? = null

    @MenuRes
    open fun getMenuResId(): Int {
        return 0
    }

    override fun onAttach(context: Context) {
        KaLogger.verbose(logTag, "onAttach: ")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        KaLogger.verbose(logTag, "onCreate: ")
        super.onCreate(savedInstanceState)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val res = getMenuResId()
        if (res > 0) {
            t0().inflate(res, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        KaLogger.verbose(logTag, "onDestroy: ")
        super.onDestroy()
    }


    override fun onDestroyView() {
        KaLogger.verbose(logTag, "onDestroyView: ")
        super.onDestroyView()
    }

    override fun onDetach() {
        KaLogger.verbose(logTag, "onDetach: ")
        super.onDetach()
    }

    override fun onPause() {
        KaLogger.verbose(logTag, "onPause: ")
        super.onPause()
    }

    override fun onResume() {
        KaLogger.verbose(logTag, "onResume: ")
        super.onResume()
    }

    override fun onStart() {
        KaLogger.verbose(logTag, "onStart: ")
        super.onStart()
    }
    /**
     * Executed from `onViewCreated()`, used to do additional initialization work on the created view.
     *
     * @param view The view of the Fragment.
     */
    open fun onContentViewCreated(view: View) {}

    override fun onStop() {
        KaLogger.verbose(logTag, "onStop: ")
        super.onStop()
    }

    protected open fun hideActionBar() {
        // Nothing is hidden when D() returns null.
        val actionBar = D()
        if (actionBar != null) {
            actionBar.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KaLogger.verbose(logTag, "onViewCreated: init------: ")
        // onContentViewCreated runs before readArguments, so uid and deviceId are still unset
        // inside it on first creation.
        hideActionBar()
        onContentViewCreated(view)
        readArguments()
        if (canPullToRefresh()) {
            // Setup happens only when the setting reads 0, and 0 is also passed as the fallback;
            // any other value turns pull-to-refresh off, even for subclasses that return true from
            // canPullToRefresh.
            val canPull = SystemSettingsHelper.getGlobalInt(
                "greenguard_can_pull_to_refresh",
                0
            )
            if (canPull == 0) {
                initLoadState()
            }
        }
    }
}
