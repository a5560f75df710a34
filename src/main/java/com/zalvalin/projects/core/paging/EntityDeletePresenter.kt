/*
 * Turns the outcome of an entity delete into feedback. notifyLoaded gives a success haptic and an
 * entity message. notifyLoadedFrom gives a failure haptic and an error. Subclasses supply the text
 * through describeEntity, and the same entityCode accompanies every message.
 */
package com.zalvalin.projects.core.paging

import app.cache.draft.SendResult
import app.cache.entity.DeletedEntityInfo
import app.cache.entity.EntityListenerAdapter
import com.zalvalin.projects.core.notification.InAppErrorNotifier
import com.zalvalin.projects.core.util.HapticFeedbackController

abstract class EntityDeletePresenter<Identifier, Entity>(
        hapticFeedbackManager: HapticFeedbackController,
        private val entityCode: Int,
        private val deleteEntityFeedbackDelegate: InAppErrorNotifier,
        private val showUndo:  Boolean): EntityListenerAdapter<Identifier, Entity>() {

    private val hapticFeedback = HapticFeedbackHelper(hapticFeedbackManager)

    /**
     * Provide an entity description.
     */
    protected abstract fun describeEntity(entityInfo: DeletedEntityInfo<Identifier, Entity>): String?


    protected open fun onEntityDeleted(entityInfo: DeletedEntityInfo<Identifier, Entity>) = Unit

    /**
     * Yields a callback that calls onEntityDeleted for this entity when showUndo is set, and null
     * otherwise, so the error is then shown without that action.
     */
    private fun createUndoAction(entityInfo: DeletedEntityInfo<Identifier, Entity>) =
            if (showUndo) {{ onEntityDeleted(entityInfo) }} else null


    open fun onFailure() = hapticFeedback.onFail()

    open fun onSuccess() = hapticFeedback.onSuccess()

    override fun notifyLoaded(entityInfo: DeletedEntityInfo<Identifier, Entity>, requestId: Long) {
        // In both callbacks the haptic runs before the message; describeEntity may return null,
        // which is passed to the notifier as is.
        onSuccess()
        deleteEntityFeedbackDelegate.showEntityMessage(describeEntity(entityInfo), entityCode)
    }

    override fun notifyLoadedFrom(error: SendResult, entityInfo: DeletedEntityInfo<Identifier, Entity>, requestId: Long) {
        onFailure()
        deleteEntityFeedbackDelegate.showError(error, describeEntity(entityInfo), entityCode, createUndoAction(entityInfo))
    }
}
