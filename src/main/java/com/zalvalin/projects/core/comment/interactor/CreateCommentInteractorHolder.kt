package com.zalvalin.projects.core.comment.interactor

import app.comment.draft.DraftCommentView
import com.zalvalin.projects.core.injection.CoreComponent
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

/**
 * Handler to lazily create the comment interactor.
 */
abstract class CreateCommentInteractorHolder {
    /**
     * Built through createCommentInteractor() on the CoreComponent argument and kept by the
     * lazy-argument singleton.
     */
    protected val createCommentInteractor: LazyArgumentSingleton<CoreComponent, DraftCommentView> by
        LazyArgumentSingletons.create { coreComponent: CoreComponent -> coreComponent.createCommentInteractor() }
}
