/*
 * Builds the milestone request payload from a TaskForm. Scalar fields are copied by position,
 * task-list ids become a list of strings, and the remaining id collections are combined with
 * joinIds.
 */
package app.di.store.task

import app.api.query.joinIds
import app.milestone.update.TaskForm
import com.zalvalin.projects.data.milestone.api.request.MilestoneRequestPayload

class MilestonePayloadMapper internal constructor() {

    fun toRequestPayload(payloadEntity: TaskForm): MilestoneRequestPayload {
        // The arguments are positional, so their order must match MilestoneRequestPayload's
        // constructor parameters.
        return MilestoneRequestPayload(payloadEntity.title,
            payloadEntity.description,
            payloadEntity.deadline,
            payloadEntity.isBillable,
            payloadEntity.isTimeTracked,
            payloadEntity.isRecurring,
            payloadEntity.taskListIds?.map {
                it.toString()
            },
            payloadEntity.tagIds.joinIds(),
            payloadEntity.changeFollowerIds.joinIds(),
            payloadEntity.attachmentIds.joinIds(),
            payloadEntity.responsiblePartyIds.joinIds())
    }
}
