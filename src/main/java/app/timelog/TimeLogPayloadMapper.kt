package app.timelog

import app.api.query.joinIds
import app.timelog.form.TimeLogForm
import com.zalvalin.projects.data.time.log.api.request.TimeLogRequestPayload

class TimeLogPayloadMapper {

    fun toRequestPayload(payloadEntity: TimeLogForm): TimeLogRequestPayload {
        return TimeLogRequestPayload(
                taskId = payloadEntity.taskId2,
                description = payloadEntity.description,
                minutes = payloadEntity.minutes,
                userId = payloadEntity.userId,
                date = payloadEntity.startDate,
                billable = payloadEntity.billable,
                tagIds = payloadEntity.tagIds.joinIds(),
                locked = payloadEntity.locked)
    }
}
