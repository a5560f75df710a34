package com.zalvalin.projects.core.personaltasks.interactor

import com.zalvalin.domain.interactor.tasks.personal.create.CreatePersonalTaskInteractor
import com.zalvalin.projects.core.injection.CoreComponent
import com.zalvalin.util.kotlin.lazyArgumentSingleton

class PersonalTaskInteractorProvider {

    /**
     * The holder belongs to this provider instance and builds the interactor from whatever
     * component is passed to get.
     */
    private val createPersonalTaskInteractor by lazyArgumentSingleton { component: CoreComponent ->
        component.createPersonalTaskInteractor()
    }

    fun getInteractor(component: CoreComponent): CreatePersonalTaskInteractor {
        return createPersonalTaskInteractor.get(component)
    }
}
