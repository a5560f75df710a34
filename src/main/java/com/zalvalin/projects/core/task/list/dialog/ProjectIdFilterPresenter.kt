/*
 * Tracks which project the telnofen task search covers and refreshes results for that project. The
 * id is a delegated property whose observer passes each real change on to the text filter
 * interactor, so onProjectChanged only has to assign it. Refresh asks the delegate for a task
 * action using the current view and that id. requireView means refresh must run while a view is
 * attached.
 */
package com.zalvalin.projects.core.task.list.dialog

import app.people.info.PersonInfoListPresenter
import app.telnofen.filter.GlobalPageView
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.task.list.TasksScreen
import com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor
import com.zalvalin.projects.core.telnofen.filter.TelnoFenPresenter
import com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProjectIdFilterPresenter(
    textFilterInteractor: GlobalPageView,
    peopleInfoInteractor: PersonInfoListPresenter,
    processorDelegate: GlobalTaskPeopleProcessor,
    comparator: CompositeTaskComparator,
    hapticFeedbackManager: HapticFeedbackController,
    scrollToTaskHelper: ItemScrollPresenter<TaskWithContext>,
    private val telnoFenDelegate: TelnoFenDelegate
) : TelnoFenPresenter<TaskListModel>(
    textFilterInteractor,
    peopleInfoInteractor,
    processorDelegate,
    comparator,
    hapticFeedbackManager,
    scrollToTaskHelper,
    telnoFenDelegate
),
    TasksScreen {
    /**
     * Holds -1 until onProjectChanged first runs. The interactor never hears that starting value,
     * because afterChange fires only on writes.
     */
    private var currentProjectId: Long by ProjectIdObservable(defaultValue = -1L, interactor = textFilterInteractor)

    override fun getProjectId(): Long = currentProjectId

    // Passes every changed project id on to the text filter interactor.
    private class ProjectIdObservable(
        defaultValue: Long,
        private val interactor: GlobalPageView
    ) : ObservableProperty<Long>(defaultValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Long,
            newValue: Long
        ) {
            // Writing the same id twice, such as 5 then 5, makes no call. Going from 5 to 7 calls
            // onProjectChanged(7) exactly once.
            if (newValue != oldValue) {
                interactor.onProjectChanged(newValue)
            }
        }
    }

    public override fun onRefresh() {
        telnoFenDelegate.requestTaskAction(requireView(), projectId)
    }

    override fun onProjectChanged(projectId: Long) {
        currentProjectId = projectId
    }
}
