package app.timelog

import app.api.query.IdListUtils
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
                tagIds = IdListUtils.joinIds(payloadEntity.tagIds),
                locked = payloadEntity.locked)
    }
}
