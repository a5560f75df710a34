package com.zalvalin.projects.core.telnofen.filter

import app.people.info.PersonInfoListPresenter
import app.telnofen.filter.GlobalPageList
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.list.global.ListScreen
import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor
import com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.util.HapticFeedbackController

/**
 * Global list of all tasks. Every constructor argument goes to TelnoFenPresenter unchanged and
 * in the same order. The class adds the ListScreen role, which lets AllTasksAnalyticsPresenter
 * take it as its filter presenter.
 */
class AllTasksFilterPresenterImpl(
    textFilterInteractor: GlobalPageList,
    peopleInfoInteractor: PersonInfoListPresenter,
    processorDelegate: GlobalTaskPeopleProcessor,
    comparator: CompositeTaskComparator,
    hapticFeedbackManager: HapticFeedbackController,
    scrollToTaskHelper: ItemScrollPresenter<TaskWithContext>,
    telnoFenDelegate: TelnoFenDelegate
) : TelnoFenPresenter<TaskListModel>(
    textFilterInteractor,
    peopleInfoInteractor,
    processorDelegate,
    comparator,
    hapticFeedbackManager,
    scrollToTaskHelper,
    telnoFenDelegate
), ListScreen
