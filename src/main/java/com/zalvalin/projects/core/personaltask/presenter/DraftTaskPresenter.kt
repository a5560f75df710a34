/*
 * Presenter for the field that creates a new personal task. It binds the draft-title interactor
 * with its own listener in onInitComponents, turns a DraftPersonalTask into a DraftTask marked
 * personal, and passes that task to the interactor's saveDraft.
 */
package com.zalvalin.projects.core.personaltask.presenter

import app.task.select.TaskEventListener
import app.task.title.draft.DraftTitleView
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask
import com.zalvalin.projects.core.personaltask.model.NewDraftPersonalTask
import com.zalvalin.projects.core.presenter.ListItemContract
import com.zalvalin.projects.core.presenter.base.DraftTaskPresenter as BaseDraftTaskPresenter

class DraftTaskPresenter(
	private val interactor: DraftTitleView
) : BaseDraftTaskPresenter<ListItemContract, DraftPersonalTask>(),
	TaskFilterContract {

	private val titleResId = StringIds.taskTitleTooShort

	override fun onInitComponents() {
		bindInteractor(interactor, DraftTaskListener())
	}

	/**
	 * Only a NewDraftPersonalTask is cleared; any other DraftPersonalTask returns false.
	 */
	override fun shouldClearDraft(uiModel: DraftPersonalTask): Boolean {
		return uiModel is NewDraftPersonalTask
	}

	override fun toDraftTask(uiModel: DraftPersonalTask): DraftTask {
		return DraftTask(title = uiModel.draftTitle, isPersonal = true)
	}

	override fun saveTask(draft: DraftTask) {
		interactor.saveDraft(draft)
	}

	/**
	 * Always the too-short title message, fixed when the presenter is built.
	 */
	override val errorMessageRes: Int
		get() = titleResId

	/**
	 * Joins the base event listener with the draft-title callback interface, so one object can be
	 * bound in onInitComponents.
	 */
	private inner class DraftTaskListener : TaskEventListener(),
		DraftTitleView.DraftTitleCallback
}
