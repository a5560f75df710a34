/*
 * Hosts one of four time editor fragments in a bottom sheet, chosen from extras that the
 * companion's factory methods write into the launching intent. The projects timer flag and whether
 * the editing id passes BusinessIdEntity.isValidId together pick the timer creator, timer editor,
 * time log editor or time log creator. createFragment builds the fragment from its arguments
 * bundle, while resolveFragmentTag makes the same choice from the intent extras to name it, once,
 * on first getFragmentTag call.
 */
package com.zalvalin.projects.core.time.common.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.property.createLazy
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment
import com.zalvalin.projects.core.time.log.editor.view.TimeLogCreatorFragment
import com.zalvalin.projects.core.time.log.editor.view.TimeLogEditorFragment
import com.zalvalin.projects.core.time.timer.creator.view.ProjectsTimerCreatorFragment
import com.zalvalin.projects.core.time.timer.editor.view.ProjectsTimerEditorFragment
import timber.log.Timber

/**
 * Activity wrapper for the [TimeEditorFragment].
 */
class TimeEditorActivity : BottomSheetActivity<TimeEditorFragment<*, *, *>>() {

    /*
     **********************************************************************************************
     *                                   Public Static Methods
     **********************************************************************************************
     */

    companion object {

        /**
         * Writes all four extras on every call, so an omitted argument arrives as its default (-1
         * project, -2 task list, -1 entity) rather than as a missing key.
         */
        private fun buildIntent(
            context: Context,
            isProjectsTimer: Boolean,
            projectId: Long = -1L,
            taskId: Long = -2L,
            timerId: Long = -1L
        ) = Intent(context, TimeEditorActivity::class.java)
            .apply {
                // Build the arguments
                putExtra("ARG_PROJECT_ID", projectId)
                putExtra("ARG_TASK_LIST_ID", taskId)
                putExtra("ARG_EDITING_ENTITY_ID", timerId)
                putExtra("ARG_IS_PROJECTS_TIMERS", isProjectsTimer)
            }

        /**
         * Always sets the timer flag, so the intent opens the timer editor when timerId passes
         * isValidId and the timer creator otherwise.
         */
        fun createProjectsTimerIntent(
            context: Context,
            timerId: Long,
            projectId: Long,
            taskId: Long
        ) = buildIntent(context, true, projectId, taskId, timerId)

        /**
         * With a time log id the editor edits that log; without one (-1) it creates a log.
         */
        fun createIntent(
            context: Context,
            projectId: Long = -1L,
            taskId: Long = -2L,
            timeLogId: Long = -1L
        ) = buildIntent(
            context,
            isProjectsTimer = false,
            projectId = projectId,
            taskId = taskId,
            timerId = timeLogId
        )

        /**
         * A null bundle and a bundle without the flag both read as false, which sends the activity
         * down the time log branches.
         */
        private fun Bundle?.readIsProjectsTimer(): Boolean =
            this?.getBoolean("ARG_IS_PROJECTS_TIMERS", false) ?: false
    }


    /*
     **********************************************************************************************
     *                                          Fields
     **********************************************************************************************
     */

    private val titleLazy = createLazy { resolveFragmentTag() }


    /*
     **********************************************************************************************
     *                                   Fragment Implementation
     **********************************************************************************************
     */

    override fun getFragmentTag(): String = titleLazy.value

    /**
     * @return [TimeEditorFragment] instance to display
     */
    override fun createFragment(arguments: Bundle?): TimeEditorFragment<*, *, *> {
        // Example: with the flag true and an editing id of 42 that passes isValidId, the result is
        // ProjectsTimerEditorFragment.newInstance(projectId, taskListId, 42); with the flag false,
        // the same id gives TimeLogEditorFragment.
        val args = TimeEditorContract.ARGS

        // First try and read out the data
        val projectId = args.getProjectId(arguments)
        // The ids are passed only to the two editor factories; the two creator fragments get the
        // whole arguments bundle instead.
        val taskListId = args.getTaskListId(arguments)
        // The timer or the time log being edited.
        val editingEntityId = args.getEditingEntityId(arguments)

        // Now create the correct mode
        return if (arguments.readIsProjectsTimer() && !BusinessIdEntity.isValidId(editingEntityId)) {
            // Start a timer
            ProjectsTimerCreatorFragment().apply { this.arguments = arguments }
        } else if (arguments.readIsProjectsTimer()) {
            // Create the timer editor
            ProjectsTimerEditorFragment.newInstance(
                projectId,
                taskListId,
                editingEntityId
            )
        } else if (BusinessIdEntity.isValidId(editingEntityId)) {
            // Edit the time log
            TimeLogEditorFragment.newInstance(
                projectId,
                taskListId,
                editingEntityId
            )
        } else {
            // Create the time log
            TimeLogCreatorFragment().apply { this.arguments = arguments }
        }
    }


    /*
     **********************************************************************************************
     *                                  Private Instance Methods
     **********************************************************************************************
     */

    private fun resolveFragmentTag(): String {
        // With no intent there are no extras to decide from, so the else branch returns a generic
        // tag.
        return if (intent != null) {
            // These branches must match the order and tests in createFragment, or the tag would
            // name a different fragment kind than the one built from the same bundle.
            if (intent.extras.readIsProjectsTimer() && !BusinessIdEntity.isValidId(TimeEditorContract.ARGS.getEditingEntityId(intent.extras))) {
                ProjectsTimerCreatorFragment.tag
            } else if (intent.extras.readIsProjectsTimer()) {
                ProjectsTimerEditorFragment.getTag()
            } else if (!BusinessIdEntity.isValidId(TimeEditorContract.ARGS.getEditingEntityId(intent.extras))) {
                // The test is negated here: an invalid id means a new log, so a valid id falls
                // through to the editor tag.
                TimeLogCreatorFragment.TAG
            } else {
                TimeLogEditorFragment.TAG
            }
        } else {
            // Logs a warning with an attached IllegalStateException but does not throw, so the
            // activity still gets a tag.
            Timber.w(IllegalStateException("Received intent was null"), "Expected a non null intent.")
            TimeEditorActivity::class.java.simpleName + ":main_fragment"
        }
    }
}
