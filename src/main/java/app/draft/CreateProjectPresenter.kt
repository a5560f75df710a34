/*
 * Supplies the project-specific hooks that the generic draft presenter calls. An existing project
 * is loaded through the repository by id. A draft is turned into a create-project request by
 * building a payload from it. A fresh draft starts as a default DraftProject. Each text edit
 * replaces the held draft with a modified copy.
 */
package app.draft

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.cache.draft.listener.DraftListener
import app.draft.store.DraftProjectStore
import app.events.AppEventType
import app.project.ProjectRepository
import app.project.create.CreateProjectPayload
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.draft.DraftProject

class CreateProjectPresenter(
        draftInteractor: DraftProjectStore,
        private val projectsRepo: ProjectRepository,
        eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<DraftProject, Long, Project, DraftListener<DraftProject, Long, Project>>(draftInteractor, eventManager),
        DraftProjectRepository {

    /**
     * Builds the key from a fixed prefix and the id, so id 7 gives "create_project-7".
     */
    override fun callbackKeyOf(id: Long): String = "create_project-$id"

    override fun getEntityRequest(editingEntityId: Long): DataRequest.DataRequestBuilder<Project> {
        return loadProject(editingEntityId)
    }

    override fun buildSaveRequest(entity: DraftProject)
            : DataRequest.DataRequestBuilder<Long> {
        // The payload is built from the whole draft, and the repository's create request builder
        // is handed back to the base class unchanged.
        val payload = CreateProjectPayload.create(entity)
        return projectsRepo.createProject(payload)
    }

    override fun createEmptyDraft(): DraftProject = DraftProject()

    protected fun loadProject(editingEntityId: Long): DataRequest.DataRequestBuilder<Project> {
        return projectsRepo.getProjectById(editingEntityId)
    }

    override fun onTitleChanged(text: CharSequence?) {
        val draftProject = currentDraft
        // copy builds a new draft and swaps it in rather than mutating the old one. Title text
        // lands in the name field, and a null text is stored as null.
        currentDraft = draftProject.copy(name = text)
    }

    override fun onMessageChanged(text: CharSequence?) {
        val draftProject = currentDraft
        // Message text lands in the description field. Every other field is carried over from the
        // previous draft.
        currentDraft = draftProject.copy(description = text)
    }
}
