/*
 * Presenter for one user's task list. It hands all seven arguments to TelnoFenPresenter in order
 * and keeps the GlobalUserPageView for itself. It also implements ListActions, which lets
 * SingleUserTasksPresenter take it as its filter presenter.
 */
package com.zalvalin.projects.core.telnofen.filter

import app.people.info.PersonInfoListPresenter
import app.telnofen.filter.GlobalUserPageView
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.list.global.ListActions
import com.zalvalin.projects.core.task.list.global.TaskListHeader
import com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor
import com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.util.HapticFeedbackController

class SingleUserFilterPresenterImpl(
    private val textFilterInteractor: GlobalUserPageView,
    peopleInfoInteractor: PersonInfoListPresenter,
    processorDelegate: GlobalTaskPeopleProcessor,
    comparator: CompositeTaskComparator,
    hapticFeedbackManager: HapticFeedbackController,
    scrollToTaskHelper: ItemScrollPresenter<TaskWithContext>,
    telnoFenDelegate: TelnoFenDelegate
) : TelnoFenPresenter<TaskListHeader>(
    textFilterInteractor,
    peopleInfoInteractor,
    processorDelegate,
    comparator,
    hapticFeedbackManager,
    scrollToTaskHelper,
	telnoFenDelegate
), ListActions {
	/**
	 * Stores taskId as the interactor's userId. The same object is the base class's text filter
	 * interactor, so the change is also seen through the base class.
	 */
	override fun removeTask(taskId: Long) { textFilterInteractor.userId = taskId }
}
