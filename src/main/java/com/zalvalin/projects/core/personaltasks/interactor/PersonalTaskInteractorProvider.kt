/*
 * Supplies the personal task interactor as a DraftTitleView, built through LazyArgumentSingletons
 * from the CoreComponent2 passed to getInteractor.
 */
package com.zalvalin.projects.core.personaltasks.interactor

import app.task.title.draft.DraftTitleView
import com.zalvalin.projects.core.injection.CoreComponent2
import app.property.LazyArgumentSingletons

class PersonalTaskInteractorProvider {

    private val createPersonalTaskInteractor by LazyArgumentSingletons.create { component: CoreComponent2 ->
        component.createPersonalTaskInteractor()
    }

    fun getInteractor(component: CoreComponent2): DraftTitleView {
        return createPersonalTaskInteractor.get(component)
    }
}
