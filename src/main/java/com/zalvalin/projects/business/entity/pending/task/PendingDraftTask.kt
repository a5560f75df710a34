/*
 * Bundles a draft task, its info data and a temporary entity id into one value Moshi can read and
 * write as JSON; canSave and isEmpty delegate to the task alone and ignore info.
 */
package com.zalvalin.projects.business.entity.pending.task

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.business.entity.task.creator.DraftTaskInfoData

@JsonClass(generateAdapter = true)
@Keep
data class PendingDraftTask(
    val temporaryEntityId: Long,
    val task: DraftTask,
    val info: DraftTaskInfoData
) : DraftEntity {
    override fun canSave(): Boolean = task.canSave()
    override fun isEmpty(): Boolean = task.isEmpty()
}
