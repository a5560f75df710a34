/*
 * Turns a time log form into the API request payload, copying fields one to one. The exception is
 * the tag ids, which joinIds collapses into a single value. The form's start time and start date
 * fill the payload's time and date fields.
 */
package app.timelog

import app.api.query.joinIds
import app.timelog.form.TimeLogForm
import com.zalvalin.projects.data.time.log.api.request.TimeLogRequestPayload

class TimeLogPayloadMapper {

    fun toRequestPayload(payloadEntity: TimeLogForm): TimeLogRequestPayload {
        return TimeLogRequestPayload(
                personId = payloadEntity.personId,
                description = payloadEntity.description,
                minutes = payloadEntity.minutes,
                time = payloadEntity.startTime,
                date = payloadEntity.startDate,
                isBillable = payloadEntity.isBillable,
                tagIds = payloadEntity.tagIds.joinIds(),
                markTaskComplete = payloadEntity.markTaskComplete)
    }
}
