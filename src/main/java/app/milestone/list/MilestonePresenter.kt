package app.milestone.list

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.entity2.requireId
import data.access.event.ProjectEntityEvent
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.milestone.params.MilestoneRepository
import app.comments.event.CommentCreatedEvent
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.milestone.Milestone

open class MilestonePresenter<Listener : DataCallback<Milestone>>(
    private val milestonesRepo: MilestoneRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Milestone, Listener>(eventManager), MilestoneList<Listener> {

    /**
     * -1 marks the id as not yet set. Calls made before setMilestoneId reach requireId with this
     * value.
     */
    private var milestoneId = -1L

    override fun onEntityCreated(event: ProjectEntityEvent<*>) {
        super.onEntityCreated(event)
        dispatchCommentEvent(event)
    }

    /**
     * Reloads the milestone when a comment is created on it.
     */
    private fun dispatchCommentEvent(event: ProjectEntityEvent<*>) {
        if (event.isOfClass(Comment::class)) {
            // The cast assumes every Comment-class event is a CommentCreatedEvent. Any other event
            // type for Comment throws ClassCastException here.
            val createdEvent = event as CommentCreatedEvent
            // Only a comment whose parent matches this milestone's id under the "milestone" type
            // triggers a request, with the flag set to true.
            if (createdEvent.matchesParent(getMilestoneId(), "milestone")) {
                registerMilestoneCallback(true)
            }
        }
    }

    override fun setMilestoneId(milestoneId: Long) {
        // Stored before the hook runs, so overrides of onMilestoneIdSet can already read it
        // through getMilestoneId.
        this.milestoneId = milestoneId
        onMilestoneIdSet(milestoneId)
    }

    protected open fun onMilestoneIdSet(milestoneId: Long) {
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        registerMilestoneCallback(enabled)
    }

    /**
     * Requests the milestone under the "callbacks_key:milestone" key.
     */
    protected fun registerMilestoneCallback(enabled: Boolean) {
        executeRequestWithFlag(milestonesRepo.getMilestone(getMilestoneId()), "callbacks_key:milestone", enabled)
    }

    /**
     * Requests the milestone under the prefetch key, without a view attached.
     */
    protected fun unregisterPrefetchCallback() {
        // Uses a separate key so this request stays distinct from the one made by
        // registerMilestoneCallback.
        executeRequestSimple(milestonesRepo.getMilestone(getMilestoneId()), "callbacks_key:prefetch:milestone")
    }

    override fun pause() {
        super.pause()
        unregisterPrefetchCallback()
    }

    override fun getEntityClass(): Class<*>? {
        return Milestone::class.java
    }

    override fun getMilestoneId(): Long {
        // Returns the milestone id after checking it with requireId.
        return milestoneId.requireId("Must set `milestoneId`")
    }
}
