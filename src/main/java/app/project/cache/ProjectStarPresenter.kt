/*
 * Sends star and unstar requests for a project through the shared asynchronous sender.
 * requestProject wraps starProject and requestProjectStatus wraps unstarProject. Both pass their
 * lambda to runStarAction, which adds a per-project callback key and its hash. The sender also
 * receives the cache delegate and the revertable state action.
 */
package app.project.cache

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.events.AppEventType
import app.project.ProjectRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.project.Project

class ProjectStarPresenter(
        private val projectsRepo: ProjectRepository,
        private val starActionDelegate: ProjectCache,
        eventManager: BroadcastDispatcher<AppEventType>)
    : DataSender<Void, Long, Project, DraftItemListener<Long, Project>>(eventManager),
      ProjectDataSource {

    /**
     * Star changes carry no draft (the payload type is Void), so there is nothing to save.
     */
    override fun saveDraft(draft: Void?) {
    }

    override fun requestProject(
            id: Long,
            changeStateAction: RevertableStateAction<Long, Boolean?>) {

        // Passed as a lambda, so the repository call is made by the sender rather than here.
        val request = { projectsRepo.starProject(id) }
        runStarAction(id, changeStateAction, request)
    }

    override fun requestProjectStatus(
            id: Long,
            changeStateAction: RevertableStateAction<Long, Boolean?>) {

        val request = { projectsRepo.unstarProject(id) }
        runStarAction(id, changeStateAction, request)
    }

    private fun runStarAction(
            id: Long,
            changeStateAction: RevertableStateAction<Long, Boolean?>,
            request: () -> DataRequest.DataRequestBuilder<Project>) {
        val key = CallbackKeys.keyFor(id)
        // The key string's hash is widened to Long. Star and unstar for the same id share one key
        // and therefore one hash.
        val keyHash = key.hashCode().toLong()
        sendUpdateDataAsync(id, keyHash, key, request, starActionDelegate, changeStateAction)
    }

    companion object CallbackKeys {
        /**
         * For id 42 this gives "callbacks_key:(un)star:project:42".
         */
        fun keyFor(id: Long): String = "callbacks_key:(un)star:project:$id"
    }
}
