/*
 * Pending creation of a task, keyed by the draft's temporary id and carrying the draft itself as a
 * PendingDraftTask.
 */
package com.zalvalin.projects.business.entity.pending.task

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.pending.create.PendingEntityCreateAction
import java.util.Date

@Keep
data class PendingTaskCreateAction(
    override val id: Long,
    override val accountKey: String,
    override val createdAt: Date,
    override val temporaryEntityId: Long,
    override val draft: PendingDraftTask
) : PendingEntityCreateAction<PendingDraftTask>() {

    /**
     * Fills both id and temporaryEntityId from draft.temporaryEntityId, and reads the task's
     * creationTimestamp as epoch milliseconds, so 0 would give the epoch start.
     */
    constructor(
        accountKey: String,
        draft: PendingDraftTask
    ) : this(
        accountKey = accountKey,
        id = draft.temporaryEntityId,
        draft = draft,
        createdAt = Date(draft.task.creationTimestamp),
        temporaryEntityId = draft.temporaryEntityId
    )
}
