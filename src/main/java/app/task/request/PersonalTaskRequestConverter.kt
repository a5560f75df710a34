/*
 * Converts a create-personal-task payload into the API request payload, carrying over only its
 * name.
 */
package app.task.request

import com.zalvalin.projects.data.task.api.request.PersonalTaskRequestPayload
import g.f.h.b.a.h0.payloads.CreatePersonalTaskPayload

class PersonalTaskRequestConverter {

    fun toRequestPayload(payloadEntity: CreatePersonalTaskPayload): PersonalTaskRequestPayload {
        return PersonalTaskRequestPayload(payloadEntity.name)
    }
}
