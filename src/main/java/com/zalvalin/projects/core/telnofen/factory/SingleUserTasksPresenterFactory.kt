/*
 * Single-user counterpart of the all-tasks factory: createPresenter wraps a GlobalUserView, list
 * presenter and selection listener in a NamedFilterPresenter returned as TaskDialogView, and
 * getSingleUserTasksInteractor2 returns the GlobalUserView obtained through a lazy argument
 * singleton for the given component.
 */
package com.zalvalin.projects.core.telnofen.factory

import app.telnofen.filter.GlobalUserView
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.core.filter.selection.CommentListPresenter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener
import com.zalvalin.projects.core.task.list.dialog.NamedFilterPresenter
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView

class SingleUserTasksPresenterFactory {
    /**
     * Created from CoreComponent2::getResourceProvider, whose result serves as the GlobalUserView.
     */
    private val singleUserTasksInteractor: LazyArgumentSingleton<CoreComponent2, GlobalUserView> by
        LazyArgumentSingletons.create(CoreComponent2::getResourceProvider)

    fun createPresenter(
        interactor: GlobalUserView,
        namedFilterPresenter: CommentListPresenter,
        analyticsTracker: FilterSelectionListener
    ): TaskDialogView =
        NamedFilterPresenter(interactor, namedFilterPresenter, analyticsTracker)

    fun getSingleUserTasksInteractor2(component: CoreComponent2): GlobalUserView =
        singleUserTasksInteractor.get(component)
}
