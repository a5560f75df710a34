/*
 * Sends milestone completion, un-completion and due-date changes to the milestone repository
 * through the inherited DataSender methods. Completion toggles go through runStateChange, which
 * hands the repository request, the event listener and the revertable state action to
 * sendUpdateDataAsync. Date changes go through updateMilestone, which builds the request at once
 * and also supplies a reload factory and a retry. Each operation is tagged with a string key from
 * the companion object and with that key's hash as a Long task id.
 */
package app.milestone.complete

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.DraftSource
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.dates.formatLocalDate
import app.events.AppEventType
import app.milestone.params.MilestoneRepository
import app.milestone.update.UpdateMilestonePayload
import app.reactions.contract.ReactionsContract
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.milestone.Milestone
import java.util.Date

internal class MilestoneCompletePresenter constructor(
    private val completeActionDelegate: MilestoneEventListener,
    private val milestonesRepo: MilestoneRepository,
    private val systemSettingsRepo: ReactionsContract,
    eventManager: BroadcastDispatcher<AppEventType>) :
        DataSender<Void, Long, Milestone, DraftItemListener<Long,
                Milestone>>(eventManager),
        MilestoneEventHandler
{
    // Completion and un-completion both build their key with completionKey, so for a given
    // milestone they share one key and one task id.
    override fun completeMilestone(id: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        runStateChange(id, changeStateAction) { milestonesRepo.completeMilestone(id) }
    }

    override fun uncompleteMilestone(id: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        runStateChange(id, changeStateAction) { milestonesRepo.uncompleteMilestone(id) }
    }

    override fun onDateChanged(id: Long, date: Date) {
        // The date is formatted using the time zone taken from the settings repository, and the
        // result goes into the payload's deadline.
        val utcDate = date.formatLocalDate(systemSettingsRepo.timeZone)
        updateMilestone("dueDate", id, UpdateMilestonePayload(deadline = utcDate))
    }

    private fun runStateChange(id: Long,
                               changeStateAction: RevertableStateAction<Long, Boolean>,
                               action: () -> DataRequest.DataRequestBuilder<Milestone>) {
        val key = completionKey(id)
        val keyHash = key.hashCode().toLong()
        // The action is passed on uncalled, so sendUpdateDataAsync decides when the request is
        // built.
        sendUpdateDataAsync(id, keyHash, key, action, completeActionDelegate, changeStateAction)
    }

    private fun updateMilestone(changeId: String, id: Long, payload: UpdateMilestonePayload) {

        // The key includes changeId, so edits to different properties of the same milestone get
        // separate keys, for example "dueDate" for milestone 7.
        val key = changeKey(id, changeId)
        val keyHash = key.hashCode().toLong()
        val request = { milestonesRepo.updateMilestone(id, payload, changeId) }
        // A retry calls this method again with the same arguments, which builds a fresh request
        // and sends it again.
        val retry = { updateMilestone(changeId, id, payload) }

        sendUpdateRequest(
                request(),
                DraftSource.RequestFactory { result: Long -> milestonesRepo.getMilestone(result) },
                retry,
                null,
                taskId = keyHash,
                changeProperty = key)
    }

    private companion object
    {
        fun completionKey(id: Long) = "callbacks_key:(un)complete:milestone:$id"
        fun changeKey(id: Long, changeId: String) = "callbacks_key:changeId:$changeId:milestone:$id"
    }
}
