/*
 * Base activity for Projects screens that answers RTL queries through a LayoutDirectionView
 * delegate and validates presenter state after screen setup. The delegate gets this activity as
 * its context after super.onCreate and has it cleared after super.onDestroy, so it holds the
 * activity only while the activity is alive.
 */
package com.zalvalin.projects.core.common.view

import android.os.Bundle
import com.zalvalin.projects.core.common.view.rtl.LayoutDirectionView
import com.zalvalin.projects.core.common.view.rtl.RtlProvider
import com.zalvalin.projects.core.di2.TaskStatusChecker
import com.zalvalin.projects.core.resources.StringProvider
import com.zalvalin.projects.core.formatting.validatePresentersState
import com.zalvalin.ui.components.activity.BaseTeamworkActivity

abstract class BaseProjectsActivity protected constructor(
    private val orientationAwareDelegate: LayoutDirectionView = LayoutDirectionView()
) :
    BaseTeamworkActivity(),
    StringProvider,
    TaskStatusChecker,
    RtlProvider {

    /**
     * Reports true for every subclass unless the subclass overrides it.
     */
    override fun isChecked(): Boolean = true

    override fun isRtl(): Boolean = orientationAwareDelegate.isRtl()

    override fun initScreen(savedInstanceState: Bundle?) {
        super.initScreen(savedInstanceState)
        // Runs only after the base initScreen has finished.
        validatePresentersState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationAwareDelegate.setContext(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationAwareDelegate.clearContext()
    }
}
