/*
 * Keeps an editable list of task rows for adding several tasks at once, mirrors its non-blank
 * titles into the quick-add interactor, and reports the created task ids with the chosen path name
 * to the view. onViewCreated must run first: it builds the list with one empty row, wires the path
 * presenter to PathSelectionListener and syncs the interactor. Each row event edits the list,
 * calls syncTitles, and then updateLastItemFlags re-marks the final row and re-renders. A restored
 * draft replaces the whole list. The interactor's result comes back through TaskSelectionCallback
 * to notifyTasksSelected, which needs the path name stored earlier by PathSelectionListener.
 */
package com.zalvalin.projects.core.quickadd

import android.content.Intent
import app.task.creator.QuickAddPresenter
import view.callback.DialogController
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks
import com.zalvalin.projects.business.entity.task.QuickAddTasksData
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.quickadd.presenter.QuickAddTasksContract
import com.zalvalin.projects.core.quickadd.presenter.QuickAddTasksPresenterView
import com.zalvalin.projects.core.tasklists.QuickAddResult
import com.zalvalin.projects.core.tasklists.TaskItem
import com.zalvalin.projects.core.tasklists.TaskList2
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.draft.send.RestorableDraftPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.tasklists.timer.TaskTimerView
import com.zalvalin.projects.core.tasklists.timer.TimerPresenterView

class QuickAddTasksPresenter(
  restoreDraftStatePresenter: DraftCallback,
  private val taskListPathPresenter: TaskTimerView<TimerPresenterView, TaskTimerView.TimerListener>,
  private val quickAddTasksInteractor: QuickAddPresenter,
  private val hapticFeedbackManager: HapticFeedbackController,
  analytics: DraftActions
) : DraftSendPresenter<QuickAddTasksPresenterView, QuickAddTasksData, DraftQuickAddTasks, List<Task>, QuickAddPresenter.QuickAddListener>
  (restoreDraftStatePresenter, quickAddTasksInteractor, hapticFeedbackManager, analytics), QuickAddTasksContract {
  // delegates creating new ids for tasks
  private val idGenerator = IdGenerator()
  /**
   * Set only through setSelectedPathName from PathSelectionListener.onNameChanged;
   * notifyTasksSelected dereferences it with !!, so a name must arrive before any result.
   */
  private var selectedPathName: String? = null
  /**
   * Assigned in onViewCreated and replaced wholesale in onDraftChanged, so every row handler
   * depends on onViewCreated having run.
   */
  lateinit var quickAddTasksUiModel: TaskList2
  private val selectionCallback: QuickAddPresenter.QuickAddListener = TaskSelectionCallback()


  fun setSelectedPathName(dynamicTitle: String?) {
    this.selectedPathName = dynamicTitle
  }

  override fun onInitComponents() {
    bindInteractor(quickAddTasksInteractor, selectionCallback)
  }

  override fun getDraftText(draftEntity: DraftEntity): String {
    return "quick_add_task"
  }

  /**
   * Appending an empty volatile title row after a success or a paste leaves a fresh row at the end
   * for typing.
   */
  private fun resetUiModel() {
    quickAddTasksUiModel.clearLastFlags()
    quickAddTasksUiModel.tasks.add(createTitleItem(""))
  }

  /**
   * Unlike createItem, this passes true in the third slot, the one createItem fills with hasFocus.
   */
  private fun createTitleItem(title: String, isVolatile: Boolean = true): TaskItem {
    return TaskItem(
      idGenerator.nextId(),
      title,
      true,
      isVolatile
    )
  }

  private fun createItem(
    title: CharSequence = "",
    hasFocus: Boolean = false,
    isVolatile: Boolean = false
  ): TaskItem {
    return TaskItem(
      idGenerator.nextId(),
      title,
      hasFocus,
      isVolatile
    )
  }

  private fun notifyTasksSelected(projectId: Long, tasklistId: Long, taskIDs: List<Long>) {
    // Throws if no path name has been reported yet.
    val name = this.selectedPathName!!
    requireView().updateResult(
      -1,
      QuickAddResult(name, projectId, tasklistId, taskIDs)
    )

  }


  /**
   * Example: ["a", " ", "b"] yields ["a", "b"].
   */
  private fun toNonBlankTitles(it: List<CharSequence>): List<String> =
    it.filterNot { it.isBlank() }.map { it.toString() }

  private fun bindPathAndView(view: QuickAddTasksPresenterView) {
    taskListPathPresenter.apply {
      setProjectId(-1)
      setListener(PathSelectionListener())
    }
    refreshInteractor()
  }

  private fun toUiModels(it: List<String>) =
    it.map { createTitleItem(it, false) }


  private fun notifyAddSuccess() {
    resetUiModel()
    hapticFeedbackManager.perform(HapticType.ACTION_SUCCESS)
  }

  /**
   * Marks the row after item as last; a blank row is then dropped from the list and the titles
   * resynced.
   */
  private fun addItem(item: TaskItem) {
    quickAddTasksUiModel.markNextAsLast(item)
    if (item.title.isBlank()) {
      persistItem(item)
    }
  }

  private fun persistItem(task: TaskItem) {
    quickAddTasksUiModel.removeTask(task)
    syncTitles()
  }

  /**
   * Sends the non-blank titles of all rows, in list order, so the interactor's titles match the
   * visible rows after each edit.
   */
  private fun syncTitles() {
    quickAddTasksInteractor.setTagNames(toNonBlankTitles(quickAddTasksUiModel.tasks.map { it.title }))
  }

  private fun refreshInteractor() {
    // Discards for the current project id, then saves for the selected task list id, so the
    // interactor follows the path picker before titles are resent.
    quickAddTasksInteractor.discardQuickAdd(taskListPathPresenter.getProjectId())
    quickAddTasksInteractor.saveQuickAdd(taskListPathPresenter.getSelectedTaskListId())
    syncTitles()
  }

  private fun updateLastItemFlags() {
    // Example: with three rows only index 2 gets isLast true; the view is then re-rendered.
    quickAddTasksUiModel.tasks.forEachIndexed { index, taskItem ->
      val isLast = index == quickAddTasksUiModel.tasks.size - 1
      taskItem.isLast = isLast
    }


    requireView().renderTasks(quickAddTasksUiModel)
  }

  override fun onTaskCompleted(item: TaskItem) {
    // A blank last row returns early without re-rendering; a non-blank last row counts as a
    // success, which appends a new empty row and plays haptic feedback.
    if (item.isLast) {
      //if the user submits an empty title, there's no need to do anything
      if (item.title.isBlank()) {
        return
      }

      /////////////////////////////////
      // task success
      /////////////////////////////////
      notifyAddSuccess()
    } else {
      addItem(item)
    }
    updateLastItemFlags()
  }

  override fun onTaskDeleted(item: TaskItem) {
    // The deleted row is flagged takeFocus so the filter keeps it; every other blank, non-last row
    // is removed. filterNot builds a new list, so removals inside forEach do not disturb the
    // iteration.
    quickAddTasksUiModel.clearLastFlags()
    (item).takeFocus = true
    quickAddTasksUiModel.tasks
      .filterNot { it.takeFocus || !it.title.isBlank() || it.isLast }
      .forEach {
        persistItem(it)
        requireView().clearFocus()
        updateLastItemFlags()
      }
  }

  /**
   * In both branches the row is then passed to persistItem, which removes it from the list and
   * resyncs titles.
   */
  override fun onTaskFocusChanged(item: TaskItem, hasFocus: Boolean) {
    if (hasFocus) {
      quickAddTasksUiModel.markNextAsLast(item)
    } else {
      requireView().clearFocus()
    }
    persistItem(item)
    updateLastItemFlags()
  }

  override fun onDoneClicked() {
    taskListPathPresenter.openTaskListPicker()

  }

  /**
   * Pasted lines are inserted right after the current row, capped at the first 1000, each as a
   * non-volatile title row. Example: current row at index 0 and three lines go to indices 1–3, and
   * resetUiModel then appends an empty row.
   */
  override fun onAssigneesChanged(currentUiModel: TaskItem, linesOfText: List<String>) {
    if(linesOfText.isEmpty()){
      return
    }
    val cutIndex = this@QuickAddTasksPresenter.quickAddTasksUiModel.indexOfTask(currentUiModel) + 1
    this@QuickAddTasksPresenter.quickAddTasksUiModel.tasks.addAll(
      cutIndex,
      toUiModels(linesOfText.take(1000))
    )

    resetUiModel()
    updateLastItemFlags()
  }

  /**
   * Edits the row in place and resyncs titles without re-rendering.
   */
  override fun onTaskUpdated(item: TaskItem, newTitle: String) {
    item.title = newTitle
    syncTitles()
  }

  override fun onAddTaskClicked() {
    taskListPathPresenter.onRefresh()
  }

  override fun onViewCreated(
    view: QuickAddTasksPresenterView,
  ) {
    super.onViewCreated(view)
    quickAddTasksInteractor.setEnabled(false)
    // The initial list holds a single empty volatile title row.
    quickAddTasksUiModel = TaskList2(
      555, listOf(
        createTitleItem(
          "",
          isVolatile = true
        )
      ).toMutableList()
    )
    bindPathAndView(view)
    updateLastItemFlags()
  }

  override fun onDraftChanged(draft: DraftQuickAddTasks) {
    requireView().clearFocus()
    // Example: draft titles ["a", "b"] become rows a, b and a trailing empty volatile row.
    val uiModelTitles: List<TaskItem> = toUiModels(draft.taskTitles)
    val emptyModel: TaskItem = createItem(isVolatile = true)

    quickAddTasksUiModel = TaskList2(555, (uiModelTitles + listOf(emptyModel)).toMutableList())
    refreshInteractor()
    updateLastItemFlags()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Forwarding first lets refreshInteractor read the project and task list ids updated by the
    // picker result.
    taskListPathPresenter.onActivityResult(requestCode, resultCode, data)
    refreshInteractor()
  }

  override fun getLabel() {
    super.getLabel()
    bindPresenter(taskListPathPresenter)
  }


  /**
   * Stores the name of the selected task list path.
   */
  private inner class PathSelectionListener : TaskTimerView.TimerListener {
    /**
     * Only the name is kept; projectId is ignored, and task list changes do nothing.
     */
    override fun onNameChanged(projectId: Long, name: String) {
      setSelectedPathName(name)
    }

    override fun onTaskListChanged(taskListId: Long) {}
  }

  private inner class TaskSelectionCallback :
    RestorableDraftPresenter<QuickAddTasksPresenterView, QuickAddTasksData, DraftQuickAddTasks, List<Task>, QuickAddPresenter.QuickAddListener>.DraftSenderCallback(
      StringIds.QUICK_ADD_TASKS_MESSAGE
    ), QuickAddPresenter.QuickAddListener {
    override val presenter: DialogController
      get() = requireView()

    /**
     * Passes the result's project id, task list id and task ids on to the view.
     */
    override fun onResultReceived(result: QuickAddTasksData) =
      notifyTasksSelected(result.projectId, result.taskListId, result.taskIds)
  }


  private class IdGenerator {
    @Volatile
    private var lastId = Long.MIN_VALUE

    /**
     * Returns the current value and then increments it, so the first id is Long.MIN_VALUE and each
     * later call is one higher.
     */
    fun nextId() = lastId++
  }
}
