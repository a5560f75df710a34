/*
 * Runs the personal task list screen. TaskListPresenter2 handles the list of TaskUiModel rows,
 * while this class handles title editing, completion and the new-task field. Focusing a row or the
 * new-task field unchecks every row through the processor and expands the focused one. A
 * check-mark click on a sent row whose title was changed saves the title through renameTask
 * instead of completing the row. The draft-title listener is added in attachView and removed in
 * onDetach, and the processor restores its state in onCreate.
 */
package com.zalvalin.projects.core.personaltask.presenter

import android.os.Bundle
import app.people.info.PersonInfoListPresenter
import app.task.title.TaskTitleView
import app.task.title.draft.DraftTitleView
import app.tasks.list.PersonalTasksListPresenter
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.paging.HapticFeedbackHelper
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask
import com.zalvalin.projects.core.personaltask.model.NewDraftPersonalTask
import com.zalvalin.projects.core.personaltask.model.PersonalTaskListProcessor
import com.zalvalin.projects.core.personaltask.model.TaskUiModel
import com.zalvalin.projects.core.personaltasks.TaskDetailCallbacks
import com.zalvalin.projects.core.personaltasks.TaskDetailScreen
import com.zalvalin.projects.core.personaltasks.TaskDetailView
import com.zalvalin.projects.core.presenter.base.DraftTaskPresenter as BaseDraftTaskPresenter
import com.zalvalin.projects.core.task.filter.model.ItemComparators
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasks.detail.item.row.TaskDetailsView
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter2
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

class PersonalTasksPresenter(
	private val interactor: TaskTitleView,
	peopleInfoInteractor: PersonInfoListPresenter,
	private val hapticFeedbackManager: HapticFeedbackController,
	private val personalTasksProcessor: PersonalTaskListProcessor,
	private val scrollToTaskHelper: ItemScrollPresenter<TaskUiModel>,
	comparator: CompositeTaskComparator,
	textFilterInteractor: PersonalTasksListPresenter,
	private val analytics: TaskDetailCallbacks,
	private val createPersonalTaskInteractor: DraftTitleView
) : TaskListPresenter2<TaskDetailScreen, TaskPage, Task, TaskUiModel>(
	interactor = interactor,
	textInteractor = textFilterInteractor,
	peopleInfoInteractor = peopleInfoInteractor,
	taskProcessor = personalTasksProcessor,
	comparator = comparator,
	hapticFeedbackController = hapticFeedbackManager,
	scrollToTaskHelper = scrollToTaskHelper
), TaskDetailView {

	/**
	 * All three name the same TaskTitleView, so the three interactor properties below return the
	 * same object.
	 */
	private val listInteractor = interactor
	private val taskInteractor = interactor
	private val draftInteractor = interactor

	private val interactorCallbacks = InteractorCallbacks()
	/**
	 * Model of the new-task field; it is shown in attachView and read by canSubmit.
	 */
	private val draftTitleModel = NewDraftPersonalTask()

	override fun onTaskTitleLinkClick(url: String): Boolean {
		analytics.onSave()
		return false
	}

	override fun onCreate(savedState: Bundle?) {
		super.onCreate(savedState)
		personalTasksProcessor.restoreState(savedState)
	}

	override fun onTaskTitleFocusChanged(uiModel: TaskUiModel, hasFocus: Boolean) {
		if (hasFocus) {
			// Only gaining focus starts editing; losing it does nothing here.
			startEditing(uiModel)
		}
	}

	override val tasksInteractor: TaskTitleView
		get() = this.draftInteractor

	override val tasksFilterInteractor: TaskTitleView
		get() = this.taskInteractor

	/**
	 * Only the model changes here. The text is saved later, for example by onTaskCheckMarkClick
	 * when it differs from the stored title.
	 */
	override fun onTaskTitleChanged(uiModel: TaskUiModel, title: CharSequence) {
		uiModel.editedTitle = title
	}

	override fun setPriority(priority: Int) {
		if (priority == -1) {
			requireView().showProgress()
			analytics.onDelete()
		} else {
			analytics.onBack()
		}
	}

	override val tasksSortInteractor: TaskTitleView
		get() = this.listInteractor

	/**
	 * True when the processor holds any drafts or the new-task field has non-blank text. For
	 * example, a field holding only spaces with no drafts gives false.
	 */
	fun canSubmit(): Boolean {
		return personalTasksProcessor.hasAnyDrafts()
				|| !draftTitleModel.draftTitle.isBlank()
	}

	override fun onDetach() {
		super.onDetach()
		createPersonalTaskInteractor.removeListener(interactorCallbacks)
	}

	/**
	 * The draft listener added here is removed in onDetach. The processor is sorted with the
	 * shared comparator each time a view attaches.
	 */
	override fun attachView(view: TaskDetailScreen) {
		super.attachView(view)
		createPersonalTaskInteractor.addListener(interactorCallbacks)

		view.showComments(draftTitleModel)
		personalTasksProcessor.sort(ItemComparators.INSTANCE.comparator)
	}

	override fun createPagingCallback(): TaskPagingCallback = InteractorListener()

	override fun onNewPersonalTaskFieldFocused(uiModel: DraftPersonalTask) {
		startEditing(uiModel)
	}

	/**
	 * The view status is set only on the true path, so this check has a side effect whenever it
	 * passes.
	 */
	override fun isEnabled(): Boolean {
		return if (canSubmit()) {
			requireView().setStatus(1000)
			true
		} else {
			false
		}
	}

	override fun onTaskSelected(task: TaskItem) {
	}

	override fun fetchTasks(forceRefresh: Boolean) {
	}

	override fun onRestoreInstanceState(outState: Bundle?) {
		super.onRestoreInstanceState(outState)
		outState?.let(personalTasksProcessor::saveState)
	}

	override fun isEmptyScreenEnabled(): Boolean {
		return false
	}

	/**
	 * Unchecks every row before expanding the given one. For a TaskUiModel, isExpanded maps to
	 * takeFocus, so the row is asked to take focus.
	 */
	private fun startEditing(uiModel: TaskDetailsView) {
		personalTasksProcessor.uncheckAll()
		uiModel.isExpanded = true
	}

	/**
	 * Rows that can't be completed, such as TaskUiModel rows not yet sent, are ignored. For a
	 * TaskUiModel with an edited title, the click saves the new title and leaves completion
	 * unchanged. Other TaskItem types fall through and do nothing.
	 */
	override fun onTaskCheckMarkClick(uiModel: TaskItem, completed: Boolean) {
		if (!uiModel.canBeCompleted()) {
			return
		}

		if (uiModel is TaskUiModel) {
			if (uiModel.isTitleEdited()) {
				saveTitle(uiModel.id, uiModel.editedTitle)
			} else {
				super.onTaskCheckMarkClick(uiModel, completed)
			}
		}
	}

	override fun onFocusNextTask(uiModel: TaskUiModel) {
		requireView().hideProgress()
	}

	/**
	 * Sends the plain text, so any spans are dropped.
	 */
	private fun saveTitle(taskId: Long, title: CharSequence) {
		interactor.renameTask(taskId, title.toString())
	}

	override fun shouldRefreshOnResume(): Boolean {
		return true
	}

	/**
	 * Reuses the base draft callback with this presenter's processor, haptics and scroll helper.
	 * It is registered on the draft interactor in attachView.
	 */
	private inner class InteractorCallbacks : BaseDraftTaskPresenter.DraftTaskCallback(
		personalTasksProcessor, hapticFeedbackManager,
		scrollToTaskHelper
	), DraftTitleView.DraftTitleCallback

	/**
	 * The paging callback returned by createPagingCallback; its title events trigger haptic
	 * feedback through the helper.
	 */
	private inner class InteractorListener : TaskPagingCallback(),
		TaskTitleView.TitleCallback {

		private val helper = HapticFeedbackHelper(hapticFeedbackManager)

		/**
		 * A saved task plays the helper's success feedback through notifyDeleted.
		 */
		override fun onTaskSaved(taskId: Long) {
			notifyDeleted()
		}

		/**
		 * A change to the check state plays the helper's fail feedback through notifyUpdated.
		 */
		override fun onTitleChecked(taskId: Long, isChecked: Boolean) {
			notifyUpdated()
		}

		/**
		 * Only TITLE_TOO_SHORT is handled; it is shown as a content error with the too-short
		 * message.
		 */
		override fun onTitleError(errorType: TaskTitleView.TitleError) {
			when (errorType) {
				TaskTitleView.TitleError.TITLE_TOO_SHORT -> requireView().setCategory(
					DialogController.ErrorCategory.CONTENT,
					StringIds.taskTitleTooShort
				)
			}
		}

		fun notifyUpdated() {
			helper.onFail()
		}

		fun notifyDeleted() {
			helper.onSuccess()
		}
	}
}
