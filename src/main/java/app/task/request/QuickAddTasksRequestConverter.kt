package app.task.request

import com.zalvalin.projects.data.task.api.request.PostQuickAddTasksRequest
import g.f.h.b.a.h0.payloads.QuickAddTasksPayload

class QuickAddTasksRequestConverter {

    /**
     * Titles are sent one per line, e.g. ["A","B"] becomes "A\nB". The private flag is passed
     * through.
     */
    fun toRequestPayload(payloadEntity: QuickAddTasksPayload): PostQuickAddTasksRequest {
        return PostQuickAddTasksRequest(
                content = payloadEntity.taskTitles.joinToString("\n"),
                taskListId = payloadEntity.taskListId,
                notify = payloadEntity.notifyAttendees,
                private = payloadEntity.`private`
        )
    }
}
