/*
 * Pairs the main task-list presenter with a tasks-screen filter presenter as the two sides of the
 * search switcher.
 */
package com.zalvalin.projects.core.task.list.dialog

import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.task.list.TasksScreen
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.loading.ItemPresenter

class TasksPresenterSwitch(
    private val tasksPresenter: TaskListPresenter,
    tasksFilterPresenter: TasksScreen
) : BaseTasksListPresenter<TaskListModel, TasksScreen>(tasksPresenter, tasksFilterPresenter) {

    override fun switchPresenters(
        inactivePresenter: ItemPresenter<TaskListModel>,
        activePresenter: ItemPresenter<TaskListModel>,
        activeMode: TextFilterSwitcherPresenter.SwitcherMode,
    ) {
        super.switchPresenters(
            inactivePresenter,
            activePresenter,
            activeMode
        )
        // This runs after the base switch, which hides loading when entering NORMAL mode. As a
        // result, the main list's loading state always ends up equal to isSearchVisible.
        tasksPresenter.setLoading(isSearchVisible)
    }
}
