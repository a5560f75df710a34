/*
 * Tracks the resumed activity and the resumed, visible fragments, and reports both to every
 * registered ForegroundListener after each change. startMonitoring hooks activity callbacks into
 * the application. Each FragmentActivity created afterwards gets fragment callbacks, which add
 * fragments on resume unless hidden and remove them on pause. Fragments that implement
 * FragmentListener also receive the hidden-state switcher on attach, so later show and hide calls
 * add or remove them too. Each notification passes a copy of the list.
 */
package com.zalvalin.projects.core.common.view.navigation.foreground

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentListener
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentSwitcher
import kotlin.properties.Delegates
import timber.log.Timber

class ForegroundViewMonitorImpl : ForegroundViewMonitor {

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            registerFragmentCallbacks(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            foregroundActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            unregisterFragmentCallbacks(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // A late pause of an older activity must not clear one that has already resumed.
            if (foregroundActivity == activity) {
                foregroundActivity = null
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            registerHiddenStateListener(fragment)
        }

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            unregisterHiddenStateListener(fragment)
        }

        override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
            removeFragment(fragment)
        }

        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            // A fragment resumed while hidden is kept out of the list.
            if (fragment.isHidden) {
                removeFragment(fragment)
            } else {
                addFragment(fragment)
            }
        }
    }

    private val hiddenStateListener = object : FragmentSwitcher {
        override fun showFragment(fragment: Fragment, hidden: Boolean) {
            if (hidden) {
                removeFragment(fragment)
            } else {
                addFragment(fragment)
            }
        }
    }

    /**
     * Fires on every assignment, even of the same value.
     */
    private var foregroundActivity: Activity? by Delegates.observable(null) { _, _, _ ->
        notifyListeners()
    }

    private val listeners = mutableSetOf<ForegroundListener>()

    private val fragments = mutableListOf<Fragment>()

    private fun addFragment(fragment: Fragment) {
        fragments += fragment
        notifyListeners()
    }

    private fun removeFragment(fragment: Fragment) {
        fragments -= fragment
        notifyListeners()
    }

    private fun logState(activity: Activity?, fragments: List<Fragment>) {
        val activityName = activity?.javaClass?.simpleName
        // Logged as 0 when no activity is in front.
        val activityHash = activity?.hashCode() ?: 0

        val fragmentNames = fragments.joinToString { "${it.javaClass.simpleName}(tag=${it.tag})" }

        Timber.d("Current foreground activity: $activityName ($activityHash)")
        Timber.d("Current foreground fragments: [$fragmentNames]")
    }

    private fun notifyListeners() {
        val foregroundActivity = foregroundActivity
        // A copy, so later adds and removes don't change what listeners hold.
        val fragments = fragments.toList()

        logState(foregroundActivity, fragments)
        listeners.forEach { it.onForegroundChanged(foregroundActivity, fragments) }
    }

    private fun registerFragmentCallbacks(activity: Activity) {
        // Activities that aren't a FragmentActivity are skipped; true also covers fragments in
        // child managers, such as those of RootNavigationFragment.
        activity.let { it as? FragmentActivity }
            ?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
    }

    private fun unregisterFragmentCallbacks(activity: Activity) {
        activity.let { it as? FragmentActivity }
            ?.supportFragmentManager
            ?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    /**
     * On a FragmentListener, onFragmentRemoved registers the switcher, and RootNavigationFragment
     * passes it to its HiddenStateDispatcher, which subscribes it; other fragments are ignored.
     */
    private fun registerHiddenStateListener(fragment: Fragment) {
        (fragment as? FragmentListener)?.onFragmentRemoved(hiddenStateListener)
    }

    /**
     * On detach, onFragmentAdded unsubscribes the switcher again.
     */
    private fun unregisterHiddenStateListener(fragment: Fragment) {
        (fragment as? FragmentListener)?.onFragmentAdded(hiddenStateListener)
    }

    /**
     * A set, so adding an equal listener again has no effect.
     */
    override fun addListener(listener: ForegroundListener) {
        listeners += listener
    }

    /**
     * Tied to the owner's ON_CREATE, and activities created before this never get fragment
     * callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun startMonitoring() {
        ProjectsApplication.requireInstance()
            .registerActivityLifecycleCallbacks(activityCallbacks)
    }
}
