/*
 * Builds all-tasks dialog presenters and supplies the GlobalTaskView: createPresenter wraps its
 * arguments in a NamedFilterPresenter typed as TaskDialogView, and getAllTasksInteractor2 reads
 * the view through a lazy argument singleton that takes the component.
 */
package com.zalvalin.projects.core.telnofen.factory

import app.telnofen.filter.GlobalTaskView
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.core.filter.selection.CommentListPresenter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener
import com.zalvalin.projects.core.task.list.dialog.NamedFilterPresenter
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView

class AllTasksPresenterFactory {

	/**
	 * Created from CoreComponent2::getNavigator; get receives the component to read it from.
	 */
	private val allTasksInteractor: LazyArgumentSingleton<CoreComponent2, GlobalTaskView> by
		LazyArgumentSingletons.create(CoreComponent2::getNavigator)

	fun createPresenter(
	    interactor: GlobalTaskView,
	    namedFilterPresenter: CommentListPresenter,
	    analyticsTracker: FilterSelectionListener
	): TaskDialogView =
		NamedFilterPresenter(interactor, namedFilterPresenter, analyticsTracker)

	fun getAllTasksInteractor2(component: CoreComponent2) = allTasksInteractor.get(component)
}
