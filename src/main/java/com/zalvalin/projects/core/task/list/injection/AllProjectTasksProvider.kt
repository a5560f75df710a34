package com.zalvalin.projects.core.task.list.injection

import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor
import com.zalvalin.projects.core.task.list.dialog.NamedFilterPresenter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.tasks.project.analytics.AllProjectTasksAnalyticsTracker
import com.zalvalin.projects.core.tasks.project.view.presenter.AllProjectTasksPresenter
import com.zalvalin.projects.core.tasks.project.view.presenter.AllProjectTasksPresenterImpl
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
        namedFilterPresenter: NamedFilterPresenter,
        analyticsTracker: AllProjectTasksAnalyticsTracker
    ): AllProjectTasksPresenter {
        // Each call builds a new presenter; the caller picks which interactor it gets.
        return AllProjectTasksPresenterImpl(interactor, namedFilterPresenter, analyticsTracker)
    }

    public fun provideInteractor(component: CoreComponent2): AllProjectTasksInteractor =
        allProjectTasksInteractor.get(component)
}
