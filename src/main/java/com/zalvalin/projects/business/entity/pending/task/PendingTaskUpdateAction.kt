/*
 * Records one pending field change to a task, addressed by a real entity id, a temporary id, or
 * both; the secondary constructor derives the id.
 */
package com.zalvalin.projects.business.entity.pending.task

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.pending.update.PendingEntityUpdateAction
import com.zalvalin.projects.business.entity.pending.update.PendingFieldUpdate
import java.util.Date
import java.util.Objects

@Keep
data class PendingTaskUpdateAction(
    override val id: Long,
    override val accountKey: String,
    override val createdAt: Date,
    override val entityId: Long?,
    override val temporaryEntityId: Long?,
    override val pendingFieldUpdate: PendingFieldUpdate,
) : PendingEntityUpdateAction() {

    /**
     * The id is Objects.hash(createdAt, pendingFieldUpdate) widened from Int, i.e. 31*(31+h1)+h2,
     * so hash codes 2 and 5 give 1028; an equal timestamp and update yield equal ids.
     */
    constructor(
        accountKey: String,
        createdAt: Date,
        entityId: Long?,
        temporaryEntityId: Long?,
        pendingFieldUpdate: PendingFieldUpdate
    ) : this(
        id = Objects.hash(createdAt, pendingFieldUpdate).toLong(),
        accountKey = accountKey,
        createdAt = createdAt,
        entityId = entityId,
        temporaryEntityId = temporaryEntityId,
        pendingFieldUpdate = pendingFieldUpdate
    )
}
