/*
 * Builds a personal-task creation payload that holds only a name, taken as text from a draft
 * task's title.
 */
package g.f.h.b.a.h0.payloads

import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.task.creator.DraftTask

data class CreatePersonalTaskPayload(val name: String) : PageSource {
    companion object Factory {
        fun fromDraftTask(draftPersonalTask: DraftTask): CreatePersonalTaskPayload {
            return CreatePersonalTaskPayload(name = draftPersonalTask.title.toString())
        }
    }
}
