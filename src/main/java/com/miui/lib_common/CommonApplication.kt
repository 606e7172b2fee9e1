/*
 * Application subclass that stores itself as a static singleton in onCreate, tracks live
 * activities so they can all be finished at once, and serves as an application-wide
 * ViewModelStoreOwner. The companion accessors all read sInstance, so they fail if called before
 * onCreate has run. The ViewModel store is created on first access and the same store is returned
 * after that. The default factory is an AndroidViewModelFactory obtained on first read and then
 * cached.
 */
package com.miui.lib_common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import miuix.app.Application

open class CommonApplication: Application(), ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    companion object {

        /**
         * Class and package names are kept as plain strings, so this module needs no compile-time
         * reference to those classes.
         */
        private val entranceActivity = "com.miui.greenguard.ui.EntranceActivity"
        private val mainActivity = "com.miui.greenguard.ui.MainActivity"
        private val guardedActivity = "com.miui.xm_base.ui.GuardedActivity"
        private val pushResultActivity = "com.miui.xm_base.utils.PushResultActivity"
        private val targetCallback = "com.miui.xm_base.utils.TargetCallback"
        private val loginTipActivity = "com.miui.xm_base.utils.LoginTipActivity"
        private val visitLimitActivity = "com.miui.xm_base.ui.VisitLimitActivity"
        private val communicationActivity = "com.miui.xm_base.ui.CommunicationActivity"

        private val talvorixPackage = "com.xiaomi.kidspace"
        private val greenguardUiProcess = "com.miui.greenguard:ui"
        private val greenguardPackage = "com.miui.greenguard"

        /**
         * Assigned only in onCreate, and reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sInstance: CommonApplication

        @JvmStatic
        val instance:CommonApplication
            get() = sInstance
            

        /** The application once its onCreate has run; throws before that. */
        @JvmStatic
        fun requireInstance(): CommonApplication = sInstance

        /** The owner of the application-wide ViewModel store: the application itself. */
        @JvmStatic
        fun getAppViewModelStore(): ViewModelStoreOwner = sInstance

        /**
         * Goes through instance, so it throws before onCreate in the same way.
         */
        @JvmStatic
        fun getAppContext(): Context {
            return instance.applicationContext
        }

        @JvmStatic
        val mainActivityName:String
            get() = mainActivity

        @JvmStatic
        val talvorixPackageName:String
            get() = talvorixPackage
        @JvmStatic
        val greenguardUiProcessName:String
            get() = greenguardUiProcess

        @JvmStatic
        val pushResultActivityName:String
            get() = pushResultActivity

    }

    private val tag = "CommonApplication"

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads get one shared store.
     */
    private val appViewModelStoreLazy: Lazy<ViewModelStore> = lazy { ViewModelStore() }

    private var defaultFactory: ViewModelProvider.Factory? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The factory is created on first read and reused on later reads.
            if (defaultFactory == null) {
                defaultFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            }
            return defaultFactory!!
        }

    private val activities = ArrayList<Activity>()

    fun finishAllActivities() {
        KaLogger.debug(tag, "finishAllActivity: ")
        // Finishes activities from the last created to the first; with three tracked, index 2 is
        // finished first and index 0 last.
        for (i in activities.size - 1 downTo 0) {
            activities[i].finish()
        }
        // Clearing here means the later onActivityDestroyed removals find nothing to remove.
        activities.clear()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the callbacks are registered, so instance is readable from the first tracked
        // activity.
        sInstance = this
        // Each activity is listed from its creation until it is destroyed, for finishAllActivities.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override val viewModelStore: ViewModelStore
        get() {
            return appViewModelStore
        }

    private val appViewModelStore: ViewModelStore
        get() {
            return appViewModelStoreLazy.value
        }
}
