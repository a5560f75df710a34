package com.zalvalin.projects.core.telnofen.filter

import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter.SwitcherMode
import com.zalvalin.projects.core.loading.ItemPresenter
import com.zalvalin.projects.core.task.list.global.ListActions
import com.zalvalin.projects.core.task.list.global.TaskListHeader
import com.zalvalin.projects.core.task.filter.view.TaskListView
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter

/**
 * Switches presenters the same way as the all-tasks analytics presenter but makes no analytics
 * calls.
 */
class SingleUserTasksPresenter(
    private val tasksPresenter: TaskListView,
    tasksFilterPresenter: ListActions
) : BaseTasksListPresenter<TaskListHeader, ListActions>(tasksPresenter, tasksFilterPresenter) {

    public override fun switchPresenters(
        inactivePresenter: ItemPresenter<TaskListHeader>,
        activePresenter: ItemPresenter<TaskListHeader>,
        activeMode: SwitcherMode
    ) {
        // Super runs first, so the view gets isFilterActive as it stands after the switch.
        super.switchPresenters(inactivePresenter, activePresenter, activeMode)
        tasksPresenter.setFilterActive(isFilterActive)
    }
}
