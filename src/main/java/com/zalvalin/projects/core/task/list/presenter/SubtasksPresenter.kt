/*
 * Presents the subtasks of one parent task. setTaskId hands the parent id to both interactors, and
 * fetchTasks enables the parent-task loader. SubtaskListener is bound after the base bindings and
 * receives both the subtask list and the parent task. It filters the subtasks before passing them
 * to the processor. The parent's name and completed-subtask count drive the view's message and the
 * empty style.
 */
package com.zalvalin.projects.core.task.list.presenter

import app.interactor.params.DataParams
import app.people.info.PersonInfoListPresenter
import app.tasks.contract.TaskEditor
import app.task.detail.TaskListView
import app.task.prefetch.TaskPrefetchLoader
import app.task.pager.TaskPager
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.list.TasksView
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.sort.factory.TaskPeopleProcessor
import com.zalvalin.projects.core.util.HapticFeedbackController

class SubtasksPresenter(
    taskInteractor: TaskListView,
    tasksInteractor: TaskPrefetchLoader,
    textFilterInteractor: TaskPager,
    peopleInfoInteractor: PersonInfoListPresenter,
    hapticFeedbackManager: HapticFeedbackController,
    private val processorDelegate: TaskPeopleProcessor,
    scrollToTaskHelper: ItemScrollPresenter<TaskItem>,
    comparator: CompositeTaskComparator
) : TaskListPresenter2<TasksView, TaskPage, Task, TaskItem>(
    tasksInteractor,
    textFilterInteractor,
    peopleInfoInteractor,
    processorDelegate,
    comparator,
    hapticFeedbackManager,
    scrollToTaskHelper
), TaskListScreen {

    /**
     * Kept as its own field so the listener and the overrides reach the parent-task interactor,
     * which is not passed to the base class.
     */
    private val taskInteractor = taskInteractor

    override val tasksInteractor: TaskPrefetchLoader = tasksInteractor

    override fun fetchTasks(forceRefresh: Boolean) {
        // The parent task, whose id setTaskId set; the subtasks page through tasksInteractor.
        taskInteractor.setEnabled(forceRefresh)
    }

    /**
     * The base class gets the project first, and the parent-task interactor after it.
     */
    override fun applyProjectId(projectId: Long) {
        super.applyProjectId(projectId)
        taskInteractor.onProjectChanged(projectId)
    }

    override fun onInitComponents() {
        super.onInitComponents()

        bindInteractor(taskInteractor, SubtaskListener())
    }

    /**
     * Both interactors receive the same id; nothing here stores it in the presenter.
     */
    override fun setTaskId(taskId: Long) {
        taskInteractor.deleteTask(taskId)
        tasksInteractor.loadTask(taskId)
    }

    private inner class SubtaskListener : ProcessorBinding(), TaskEditor.TaskEditorListener {

        override fun showTasks(subtasks: List<Task>) {
            val tasks = mutableListOf<Task>()

            for (task in subtasks) {
                // A subtask is kept when completed tasks are shown or its id is already in
                // the rows' processor. An empty input clears the items.
                if (isShowCompleted || processorDelegate.findById(task.id) != null) {
                    tasks.add(task)
                }
            }

            // The filtered list, possibly empty, is handed to the processor whole rather than one
            // task at a time.
            processorDelegate.getKey(tasks)
        }

        override fun onTick(timestamp: Long) {
            processorDelegate.markSynced(timestamp, true)
        }

        override fun onData(data: Task, params: DataParams) {
            requireView().showMessage(data.name)

            // The parent's completed-subtask count, not the size of the shown list, decides the
            // empty style.
            applyEmptyStyle(data.hierarchy.completedSubTasksCount)
        }

    }

}
