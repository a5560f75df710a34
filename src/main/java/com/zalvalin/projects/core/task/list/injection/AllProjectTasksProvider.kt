package com.zalvalin.projects.core.task.list.injection

import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor
import com.zalvalin.projects.core.task.list.dialog.NamedFilterPresenter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.filter.selection.CommentListPresenter
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

/**
 * Hands out task-list presenters and the interactor they need, built from a CoreComponent2.
 */
public class AllProjectTasksProvider {

    /**
     * The interactor comes from the CoreComponent2 given to provideInteractor, held in a
     * lazyArgumentSingleton instead of being built anew on each call.
     */
    private val allProjectTasksInteractor: LazyArgumentSingleton<CoreComponent2, AllProjectTasksInteractor>
        by LazyArgumentSingletons.create { it.allProjectTasksInteractor() }

    public fun create(
        interactor: AllProjectTasksInteractor,
        namedFilterPresenter: CommentListPresenter,
        analyticsTracker: FilterSelectionListener
    ): TaskDialogView {
        // Each call builds a new presenter; the caller picks which interactor it gets.
        return NamedFilterPresenter(interactor, namedFilterPresenter, analyticsTracker)
    }

    public fun provideInteractor(component: CoreComponent2): AllProjectTasksInteractor =
        allProjectTasksInteractor.get(component)
}
