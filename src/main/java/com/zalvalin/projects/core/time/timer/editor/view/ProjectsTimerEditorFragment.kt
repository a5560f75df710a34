/*
 * Edits a timer entry through the shared TimeEditorFragment, and the fragment also serves as its
 * own editor view. Before the base class starts its presenters, the editing entity id from the
 * arguments goes to the presenter as a DetailEditorListener. The date selector is hidden once the
 * view exists, and the result intent carries the same entity id.
 */
package com.zalvalin.projects.core.time.timer.editor.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract
import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment
import com.zalvalin.projects.core.timetracking.timer.editor.TimeEntryEditorCallbacks
import com.zalvalin.projects.core.timer.editor.defaults.DetailEditorListener
import com.zalvalin.projects.core.timer.editor.result.TimerEditorResult

class ProjectsTimerEditorFragment :
	TimeEditorFragment<TimeEntryEditorCallbacks, DetailEditorListener, TimerEditorResult>(), TimeEntryEditorCallbacks {

	override fun onCreate(savedInstanceState: Bundle?) {
		ProjectsApplication.getCoreComponent().injectProjectsTimerEditorFragment(this)
		super.onCreate(savedInstanceState)
	}

	override fun initPresenters(savedInstanceState: Bundle?) {
		(presenter as DetailEditorListener).onDetailChanged(TimeEditorContract.ARGS.getEditingEntityId(arguments))
		super.initPresenters(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This runs after super.onViewCreated, once the layout binding holds the date selector.
		updateDateSelectorVisibility()
	}

	override val resultIntent: Intent get() {
		// The result id comes from the arguments and not from any edits, so it always names the
		// entry the fragment was created for.
		val timerId = TimeEditorContract.ARGS.getEditingEntityId(arguments)
		return TimerEditorResult(timerId).toIntent()
	}

	private fun updateDateSelectorVisibility() {
		peekLayoutBinding.dateSelectorContainer.setVisibleState(false)
	}

	override fun getPickerTag(): String = pickerDialogTag
	fun asTimerEditor(): TimeEntryEditorCallbacks? = this
	override fun getEditorView(): TimeEntryEditorCallbacks = this

	override fun getLabel(): String = "TimerEditor"

	companion object {
		/**
		 * The tag uses the fully qualified class name, as in
		 * "TAG_com.zalvalin.projects.core.time.timer.editor.view.ProjectsTimerEditorFragment", and
		 * the picker tag adds "_picker_dialog" to it.
		 */
		private val TAG = "TAG" + "_" + ProjectsTimerEditorFragment::class.java.name
		private val pickerDialogTag = TAG + "_picker_dialog"

		fun getTag(): String = TAG
		fun newInstance(projectId: Long, taskListId: Long, timeEntryId: Long): ProjectsTimerEditorFragment {
			return ProjectsTimerEditorFragment().apply {
				// The project and task list ids are stored with the entry id, but this class reads
				// only the entry id.
				arguments = bundleOf(
					"ARG_PROJECT_ID" to projectId,
					"ARG_TASK_LIST_ID" to taskListId,
					"ARG_EDITING_ENTITY_ID" to timeEntryId
				)
			}
		}
	}
}
