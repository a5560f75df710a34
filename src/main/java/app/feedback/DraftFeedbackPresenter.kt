/*
 * Manages a user-feedback draft. The DraftPresenter base holds the draft state, and this class
 * adds the sender's identity and diagnostic text and builds the submit request. On initialization
 * it attaches the account interactor. Each account delivery stores currentUser and calls
 * notifyListenersOfChange, which first copies the email, names and diagnostics into currentDraft.
 * Until an account has arrived, hasDraft reports false.
 */
package app.feedback

import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.cache.draft.listener.DraftListener
import app.events.AppEventType
import app.feedback.payload.CreateFeedbackPayload
import app.feedback.repository.FeedbackRepository
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo
import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback
import com.zalvalin.projects.business.entity.me.CurrentAccount

class DraftFeedbackPresenter(private val feedbackRepo: FeedbackRepository, private val accountInteractor: UserAccountInteractor, draftInteractor: app.feedback.draft.DraftFeedbackCoordinator, eventManager: BroadcastDispatcher<AppEventType>) : DraftPresenter<DraftFeedback, Unit, Unit, DraftListener<DraftFeedback, Unit, Unit>>(draftInteractor, eventManager), DraftFeedbackView {
    /**
     * Set only by AccountCallback.onData. While it is null, buildDataEntity changes nothing and
     * hasDraft returns false.
     */
    private var currentUser: CurrentAccount? = null

    private fun getDetailsText(): String {
        return feedbackRepo.getDiagnosticInfo().toString()
    }

    /**
     * Mutates currentDraft in place, so callers do not need the return value. It returns null and
     * leaves the draft untouched when the account or its base info is missing. Missing first or
     * last names become empty strings, while the email is copied exactly as given.
     */
    private fun buildDataEntity(): DraftFeedback? {
        if (currentUser == null) {
            return null
        }

        val account: TeamworkAccount? = currentUser!!.account
        if (account == null) {
            return null
        }
        val baseInfo: TeamworkUserBaseInfo? = account.getUserBaseInfo()
        if (baseInfo == null) {
            return null
        }

        val feedback: DraftFeedback = currentDraft
        feedback.email = baseInfo.getEmail()
        feedback.firstName = baseInfo.getFirstName() ?: ""
        feedback.lastName = baseInfo.getLastName() ?: ""
        feedback.details = getDetailsText()
        return feedback
    }

    /**
     * Gives one key per entity id, e.g. id 42 gives "create_feedback-42".
     */
    override fun callbackKeyOf(entityId: Long): String = "create_feedback-$entityId"

    /**
     * Refreshes the derived fields before the base notifies listeners, so they see current account
     * and diagnostic data.
     */
    override fun notifyListenersOfChange() {
        buildDataEntity()
        super.notifyListenersOfChange()
    }

    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(accountInteractor, AccountCallback())
    }

    override fun hasDraft(): Boolean {
        return currentUser != null && super.hasDraft()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        accountInteractor.setEnabled(false)
    }

    /**
     * Replaces the draft with a copy that carries the new comment. A null CharSequence stays null.
     */
    override fun setComment(cmt: CharSequence?) {
        val comment: String? = cmt?.toString()
        val updatedDraft: DraftFeedback = currentDraft.copy(comment)
        currentDraft = updatedDraft
    }

    override fun getEntityRequest(entityId: Unit): DataRequest.DataRequestBuilder<Unit>? {
        // cannot delete a feedback
        return null
    }

    override fun buildSaveRequest(draftEntity: DraftFeedback): DataRequest.DataRequestBuilder<Unit> {
        return feedbackRepo.submitFeedback(CreateFeedbackPayload.fromDraft(currentDraft))
    }

    override fun createEmptyDraft(): DraftFeedback {
        return DraftFeedback()
    }

    private inner class AccountCallback() : DataCallback<CurrentAccount> {
        /**
         * currentUser must be stored before notifying, because notifyListenersOfChange reads it
         * through buildDataEntity.
         */
        override fun onData(data: CurrentAccount, params: DataParams) {
            currentUser = data
            notifyListenersOfChange()
        }

        override fun showErrorWithParams(showing: Boolean, params: DataParams) {
            // do nothing.
        }
    }
}
