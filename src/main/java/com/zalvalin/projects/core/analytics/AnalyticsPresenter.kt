/*
 * Reports a screen view each time its view resumes, using the host's activity and label. It
 * restores no state and sets up no components.
 */
package com.zalvalin.projects.core.analytics

import com.zalvalin.projects.core.formatting.ScreenPresenter

class AnalyticsPresenter(
    private val analytics: LinkNavigator
) : ScreenPresenter<ActivityHost>() {

    override fun onResume() {
        super.onResume()
        analytics.navigate(requireView().activity, requireView().label)
    }

    override fun shouldRestoreState() = false

    override fun onInitComponents() {
        // no components to initialize
    }

}
