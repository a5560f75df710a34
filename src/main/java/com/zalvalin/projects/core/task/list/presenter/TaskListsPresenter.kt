/*
 * Presents the tasks of one task list inside a project. setTaskId stores the list id and forwards
 * it to the tasks, text-filter and task-list interactors. ProjectListener and TaskListListener are
 * bound after the base bindings and fill the view from the loaded project and list. Saved filters
 * travel through the tasks interactor's syncTime: ids picked in the picker opened with request
 * code 476543 come back through onActivityResult, and onCommentEdited clears the filter. When the
 * list arrives before its project is known, TaskListListener adopts the list's project, which lets
 * setEnabled pass.
 */
package com.zalvalin.projects.core.task.list.presenter

import android.app.Activity
import android.content.Intent
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.cache.sync.SyncControl
import app.people.info.PersonInfoListPresenter
import project.details.ProjectFeatureListener
import app.task.board.BoardTaskView
import app.task.board.grid.GridView
import app.tasklist.TaskListIdTarget
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.filter.picker.model.ProjectTasksFilterPickerArguments
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.sort.factory.TaskPeopleProcessor
import com.zalvalin.projects.core.tasklists2.TimestampView
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getPickerResult

open class TaskListsPresenter(
    projectInteractor: ProjectFeatureListener,
    tasksInteractor: BoardTaskView,
    taskListInteractor: TaskListIdTarget,
    textFilterInteractor: GridView,
    peopleInfoInteractor: PersonInfoListPresenter,
    hapticFeedbackManager: HapticFeedbackController,
    processorDelegate: TaskPeopleProcessor,
    scrollToTaskHelper: ItemScrollPresenter<TaskItem>,
    comparator: CompositeTaskComparator
) : TaskListPresenter2<TimestampView, TaskPage, Task, TaskItem>(
    tasksInteractor,
    textFilterInteractor,
    peopleInfoInteractor,
    processorDelegate,
    comparator,
    hapticFeedbackManager,
    scrollToTaskHelper
), TaskDetailScreen {

    private val projectInteractor = projectInteractor
    private val taskListInteractor = taskListInteractor
    private val textFilterInteractor = textFilterInteractor

    /**
     * Stays zero until setTaskId runs; taskListId returns it unless a subclass overrides that
     * property.
     */
    private var currentTaskListId = 0L

    /**
     * This is the same tasks interactor, seen through its SyncControl type; its syncTime holds the
     * id last picked in the filter picker.
     */
    private val listController: SyncControl
        get() = tasksInteractor

    override fun getProjectId(): Long = super.getProjectId()

    open val taskListId: Long
        get() = currentTaskListId

    /**
     * An empty selection clears the saved filter. Otherwise only the first id counts, so selecting
     * [42, 7] sets syncTime to 42, and the view's item for the current view mode is unchecked.
     */
    private fun applyFilterResult(result: PickerResult) {
        if (result.selectedIds.isEmpty()) {
            listController.clearSavedFilter()
        } else {
            listController.syncTime = result.selectedIds.first()
            requireView().setItemChecked(getViewMode(), false)
        }
    }

    override fun dismiss() {
        requireView().setTimestamp(taskListId)
    }

    override val tasksInteractor: BoardTaskView = tasksInteractor

    /**
     * A list opened without its project (a link to the list alone) loads nothing but its task
     * list until TaskListListener adopts the list's project and enables it.
     */
    override fun setEnabled(enabled: Boolean) {
        if (Project.isValidProjectId(projectId)) super.setEnabled(enabled)
    }

    override fun onSavedFiltersClicked() {
        // 476543 is the request code that onActivityResult matches to send the picker result to
        // applyFilterResult.
        requireView().updateComment(476543, filterOptions)
    }

    override fun onFilterListClicked() = Unit

    /**
     * Here forceRefresh reaches only the task-list interactor.
     */
    override fun fetchTasks(forceRefresh: Boolean) {
        taskListInteractor.setEnabled(forceRefresh)
    }

    /**
     * Built anew on each read from the current project id, the view's input text and the picked
     * filter id.
     */
    override val filterOptions: ProjectTasksFilterPickerArguments
        get() = ProjectTasksFilterPickerArguments(
            projectId,
            requireView().inputText,
            listController.syncTime
        )

    override fun onInitComponents() {
        super.onInitComponents()

        bindInteractor(taskListInteractor, TaskListListener())
        bindInteractor(projectInteractor, ProjectListener())
    }

    /**
     * The task-list interactor is not told of the project; it only gets the list id through
     * setTaskId.
     */
    override fun onProjectChanged(projectId: Long) {
        super.onProjectChanged(projectId)

        projectInteractor.onProjectChanged(projectId)
        textFilterInteractor.onProjectChanged(projectId)
    }

    /**
     * The id is stored before forwarding, so taskListId already returns it while the interactors
     * react.
     */
    override fun setTaskId(taskListId: Long) {
        currentTaskListId = taskListId

        tasksInteractor.setTaskListId(taskListId)
        textFilterInteractor.setTaskListId(taskListId)
        taskListInteractor.setTaskListId(taskListId)
    }

    /**
     * Opens the task creator for the current project and list with request code 9870;
     * onActivityResult below leaves that code to the base class.
     */
    override fun onRefresh() {
        val arguments = TaskCreatorArguments(
            projectId,
            taskListId
        )

        requireView().showFilter(9870, arguments)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class has already seen the result, so a cancelled or empty result stops only
        // this class's handling.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        if (requestCode == 476543) {
            applyFilterResult(data.getPickerResult())
        }
    }

    override fun applySavedFilter(savedFilter: SavedFilter?, force: Boolean) {
        super.applySavedFilter(savedFilter, force)

        // The input text mirrors the applied filter's title, or is cleared when no filter is
        // applied.
        if (savedFilter != null) {
            requireView().inputText = savedFilter.title
        } else {
            requireView().clearInput()
        }
    }

    /**
     * Clears the saved filter, whether it was chosen through the picker or applied by
     * applySavedFilter.
     */
    override fun onCommentEdited() {
        listController.clearSavedFilter()
    }

    private inner class ProjectListener : ProcessorBinding(), DataCallback<Project> {

        override fun onData(data: Project, params: DataParams) {
            requireView().showMessage(data.name)
            requireView().setVisible(data.canAddTasks())
        }

    }

    private inner class TaskListListener : ProcessorBinding(), DataCallback<TaskList> {

        override fun onData(data: TaskList, params: DataParams) {
            // Only while the project id is still a placeholder is the list's own project adopted
            // and the list enabled; once known, a reload of the list enables nothing again.
            if (!Project.isValidProjectId(projectId)) {
                onProjectChanged(data.projectId)
                // This call goes through the override above, so it enables loading only if
                // onProjectChanged left a valid project id.
                this@TaskListsPresenter.setEnabled(params.forceRefresh)
            }

            requireView().showError(data.name)
            // The list's completed count drives the empty style.
            applyEmptyStyle(data.completedCount)
        }

    }

}
