/*
 * Exposes only the screen-navigation call of a NavigationController as a LinkNavigator, forwarding
 * the activity and screen name unchanged.
 */
package com.zalvalin.projects.core.analytics

import android.app.Activity

/**
 * Delegates to a [NavigationController].
 */
internal class ActivityTrackerAdapter(private val tracker: NavigationController) : LinkNavigator {

    override fun navigate(activity: Activity, screenName: String?) =
        tracker.navigate(activity, screenName)

}
