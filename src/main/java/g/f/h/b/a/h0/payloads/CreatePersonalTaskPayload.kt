package g.f.h.b.a.h0.payloads

import app.core.paging.PageSource
import app.core.common.property.propertyName
import com.zalvalin.projects.business.entity.task.creator.DraftTask

data class CreatePersonalTaskPayload(val name: String) : PageSource {
    companion object Factory {
        fun fromDraftTask(draftPersonalTask: DraftTask): CreatePersonalTaskPayload {
            // The name comes from propertyName applied to the title property reference, not from
            // reading the title value.
            return CreatePersonalTaskPayload(name = draftPersonalTask::title.propertyName.toString())
        }
    }
}
