/*
 * Builds the task-list request payload from ItemDetails, copying the title, the description and
 * the private and pinned flags.
 */
package app.tasklist.data

import app.itemdetails.ItemDetails
import com.zalvalin.projects.data.tasklist.api.request.TaskListRequestPayload

class TaskListPayloadConverter {
    fun toRequestPayload(payloadEntity: ItemDetails): TaskListRequestPayload {
        return TaskListRequestPayload(
            payloadEntity.title,
            payloadEntity.description,
            payloadEntity.private,
            payloadEntity.pinned,
        )
    }
}
