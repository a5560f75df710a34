/*
 * Concrete timer creator screen built on the shared update fragment. It injects itself through the
 * application component and reports a fixed screen name. After the base view setup, it dims the
 * date and time fields and hides their selectors. Its companion object gives a "TAG_"-prefixed tag
 * that differs from the shared picker dialog tag.
 */
package com.zalvalin.projects.core.time.timer.creator.view

import fragments.BaseFragmentCompanion
import android.os.Bundle
import android.view.View
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.time.timer.common.update.view.ProjectsTimerUpdateFragment
import timerupdate.TimerUpdatePresenter
import app.ui.util.setVisibleState as setVisible

class ProjectsTimerCreatorFragment : ProjectsTimerUpdateFragment<TimerUpdatePresenter>() {

    /**
     * An alpha of 0.2 fades the labels and values but keeps them visible, while the start and end
     * selectors are hidden completely.
     */
    private fun dimDateSelectors() {
        editorBinding.dateLabel.alpha = 0.2f
        editorBinding.dateValue.alpha = 0.2f
        editorBinding.timeLabel.alpha = 0.2f
        editorBinding.timeValue.alpha = 0.2f
        editorBinding.startDateSelector.setVisible(false)
        editorBinding.endDateSelector.setVisible(false)
    }

    override fun getScreenName(): String = "TimerCreator"

    override fun injectDependencies() = ProjectsApplication.projectsAppComponent.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, so the base setup, including the confirm button, is finished before
        // the date controls are dimmed.
        super.onViewCreated(view, savedInstanceState)
        dimDateSelectors()
    }

    companion object : BaseFragmentCompanion<ProjectsTimerCreatorFragment>(ProjectsTimerCreatorFragment::class) {

        private val creatorTag = "TAG_" + ProjectsTimerCreatorFragment::class.java.name

        val tag: String
            get() = creatorTag
    }
}
