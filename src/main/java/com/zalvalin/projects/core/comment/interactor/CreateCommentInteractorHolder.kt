package com.zalvalin.projects.core.comment.interactor

import app.comment.draft.DraftCommentView
import com.zalvalin.projects.core.injection.CoreComponent2
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

/**
 * Handler to lazily create the comment interactor.
 */
abstract class CreateCommentInteractorHolder {
    /**
     * Built through createCommentInteractor() on the CoreComponent2 argument and kept by the
     * lazy-argument singleton.
     */
    protected val createCommentInteractor: LazyArgumentSingleton<CoreComponent2, DraftCommentView> by
        LazyArgumentSingletons.create { coreComponent: CoreComponent2 -> coreComponent.createCommentInteractor() }
}
