/*
 * Configures the shared task-lists presenter for a project's task list: the loading check returns
 * false, and the list refreshes every time it resumes. The grid view passed in fills two of the
 * parent's constructor slots and is also exposed through the overridden tasksInteractor property.
 */
package com.zalvalin.projects.core.task.list.dialog

import app.people.info.PersonInfoListPresenter
import project.details.ProjectFeatureListener
import app.task.board.grid.GridView
import app.tasklist.TaskListIdTarget
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.list.presenter.TaskDetailContract
import com.zalvalin.projects.core.task.list.presenter.TaskListsPresenter
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.sort.factory.TaskPeopleProcessor
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController

class ProjectTaskListPresenter(
    projectInteractor: ProjectFeatureListener,
    tasksInteractor: GridView,
    taskListInteractor: TaskListIdTarget,
    peopleInfoInteractor: PersonInfoListPresenter,
    hapticFeedbackManager: HapticFeedbackController,
    processorDelegate: TaskPeopleProcessor,
    scrollToTaskHelper: ItemScrollPresenter<TaskItem>,
    comparator: CompositeTaskComparator
) : TaskListsPresenter(
    projectInteractor,
    tasksInteractor,
    taskListInteractor,
    tasksInteractor,
    peopleInfoInteractor,
    hapticFeedbackManager,
    processorDelegate,
    scrollToTaskHelper,
    comparator
), TaskDetailContract {

    /**
     * Always returns false, so anything the parent gates on this check stays off for this list.
     */
    override fun isLoadingEnabled(): Boolean {
        return false
    }

    override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    /**
     * Overrides the parent's property with the same grid view given to the constructor.
     */
    override val tasksInteractor: GridView = tasksInteractor
}
