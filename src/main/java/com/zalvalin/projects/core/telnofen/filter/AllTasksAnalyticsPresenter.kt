package com.zalvalin.projects.core.telnofen.filter

import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter.SwitcherMode
import com.zalvalin.projects.core.loading.ItemPresenter
import com.zalvalin.projects.core.task.list.global.ListScreen
import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.filter.analytics.LoadStateListener
import com.zalvalin.projects.core.task.filter.view.TaskFilterView
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import com.zalvalin.projects.core.task.item.TaskItem

class AllTasksAnalyticsPresenter(
    private val tasksPresenter: TaskFilterView,
    tasksFilterPresenter: ListScreen,
    private val allTasksAnalytics: LoadStateListener
) : BaseTasksListPresenter<TaskListModel, ListScreen>(tasksPresenter, tasksFilterPresenter) {

    /**
     * Base selection handling runs first. The analytics end event fires only when
     * isAnalyticsEnabled is true.
     */
    override fun onTaskSelected(task: TaskItem) {
        super.onTaskSelected(task)
        if (isAnalyticsEnabled) {
            allTasksAnalytics.onLoadEnd()
        }
    }


    public override fun switchPresenters(
        inactivePresenter: ItemPresenter<TaskListModel>,
        activePresenter: ItemPresenter<TaskListModel>,
        activeMode: SwitcherMode
    ) {
        // Super runs first, so isFilterActive is read after the switch before it is pushed to the
        // view.
        super.switchPresenters(inactivePresenter, activePresenter, activeMode)
        tasksPresenter.setFilterActive(isFilterActive)
        // Only a switch into TEXT_FILTER mode sends the analytics start event. Other modes send
        // nothing.
        if (activeMode == SwitcherMode.TEXT_FILTER) {
            allTasksAnalytics.onLoadStart()
        }
    }
}
