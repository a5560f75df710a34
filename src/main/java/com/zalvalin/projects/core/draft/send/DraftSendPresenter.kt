/*
 * Builds on RestorableDraftPresenter for views that can show a result and host dialogs, and shows
 * that result when a reply has been sent.
 */
package com.zalvalin.projects.core.draft.send

import app.cache.draft.DraftStore
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.core.compose.ReplyCallback
import com.zalvalin.projects.core.compose.ResultView
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogHost

/**
 * Parameters go to the parent in a different order than declared: analytics third and the haptic
 * controller fourth, matching the parent's constructor.
 */
abstract class DraftSendPresenter<ViewType, Identifier, Draft : DraftEntity, Entity, DraftListener : app.cache.draft.listener.DraftListener<Draft, Identifier, Entity>>(
    restoreDraftStatePresenter: DraftCallback,
    senderInteractor: DraftStore<Draft, Identifier, Entity, DraftListener>,
    hapticFeedbackManager: HapticFeedbackController,
    analytics: DraftActions
) : RestorableDraftPresenter<ViewType, Identifier, Draft, Entity, DraftListener>(
    restoreDraftStatePresenter,
    senderInteractor,
    analytics,
    hapticFeedbackManager
), ReplyCallback where ViewType : ResultView<*>, ViewType : DialogHost {

    /**
     * The view is guaranteed to be a ResultView by the class's type bound, so showResult is
     * available here.
     */
    override fun onReplySent() {
        requireView().showResult()
    }
}
