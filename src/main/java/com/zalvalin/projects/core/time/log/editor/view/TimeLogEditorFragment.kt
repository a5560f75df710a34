/*
 * Edits an existing time log in the shared time-editor bottom sheet. It is built from project,
 * task list and log ids, injects its presenter before the base setup runs, and asks the presenter
 * to load the log on first creation.
 */
package com.zalvalin.projects.core.time.log.editor.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract
import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment
import com.zalvalin.projects.core.time.log.common.view.BaseTimeLogDetailsEditorFragment
import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorView
import com.zalvalin.projects.core.timelog.editor.task.DetailEditorPresenter

/**
 * The time editor of an existing log: it shows the log, and its send updates it.
 */
class TimeLogEditorFragment : BaseTimeLogDetailsEditorFragment<DetailEditorPresenter>() {

    companion object {
        /**
         * Built from TimeEditorFragment's class name, so the picker tag becomes that name with
         * "TAG_" in front and "_picker_dialog" after it.
         */
        val TAG = "TAG_${TimeEditorFragment::class.java.name}"

        private val pickerDialogTag = "${TAG}_picker_dialog"

        fun newInstance(projectId: Long, taskListId: Long, timeLogId: Long): TimeLogEditorFragment {
            return TimeLogEditorFragment().apply {
                // These arguments are what initPresenter and initPresenters later pass to the
                // TimeEditorContract.ARGS getters.
                arguments = bundleOf(
                    "ARG_PROJECT_ID" to projectId,
                    "ARG_TASK_LIST_ID" to taskListId,
                    "ARG_EDITING_ENTITY_ID" to timeLogId
                )
            }
        }
    }

    override fun getEditorView(): TimeEditorView = getTimeLogView()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate, because the base onCreate reads the
        // lateinit presenter to bind the view.
        ProjectsApplication.getCoreComponent().injectTimeLogEditorFragment(this)
        super.onCreate(savedInstanceState)
    }

    /** Loads the edited log once, when the screen is first created. */
    override fun initPresenters(savedInstanceState: Bundle?) {
        super.initPresenters(savedInstanceState)
        val timeLogId = TimeEditorContract.ARGS.getEditingEntityId(arguments)
        // Skipped after recreation, when savedInstanceState is not null, and for an id that
        // isValidId rejects, so the log is loaded at most once per screen.
        if (savedInstanceState == null && BusinessIdEntity.isValidId(timeLogId)) presenter.editTimeLog(timeLogId)
    }

    override fun getPickerTag(): String = pickerDialogTag

    fun getTimeLogView(): TimeEditorView = this

    override val screenName = "TimeLogEditor"
}
