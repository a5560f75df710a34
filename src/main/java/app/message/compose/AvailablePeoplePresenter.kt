/*
 * Loads the people available to a draft message: those tied to an existing message, or else those
 * in a project. Callers set the message id, the project id or both before calling setEnabled.
 * setEnabled throws unless at least one id is valid, then runs the request under a cache key built
 * from the valid ids.
 */
package app.message.compose

import app.loader.callback.DataCallback

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.people.PeopleListPresenter
import app.people2.PersonQueries
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project

/**
 *
 * Presenter for see the people who are related to a message or project
 *
 */
class AvailablePeoplePresenter(
    peopleRepo: PersonQueries,
    eventManager: BroadcastDispatcher<AppEventType>
) : PeopleListPresenter<DataCallback<List<Person>>>(peopleRepo, eventManager), DraftMessageActions {

    /**
     * Both ids start at -1 and the setters accept null. Whether an id counts as valid is decided
     * only by Message.isValidId and Project.isValidId.
     */
    private var messageId: Long? = -1L
    private var projectId: Long? = -1L

    override fun setProjectId(projectId: Long?) {
        this.projectId = projectId
    }

    override fun setMessageId(messageId: Long?) {
        this.messageId = messageId
    }

    override fun setEnabled(enabled: Boolean) {
        // The parent's setEnabled runs before the validity check, so its state has already changed
        // when the exception is thrown.
        super.setEnabled(enabled)
        if (!isReady()) {
            throw IllegalStateException("Tried to load available people for a message with invalid parameters: messageId=$currentMessageId, projectId=$currentProjectId")
        }
        executeRequestWithFlag(loadAvailablePeople(), getCacheKey(), enabled)
    }

    override fun isReady(): Boolean = isValidMessageId || isValidProjectId

    fun getCacheKey(): String {
        val projectQuery = if (isValidProjectId) "project:$currentProjectId" else ""
        val messageQuery = if (isValidMessageId) "message:$currentMessageId:" else ""
        // The message part ends with its own colon. For example, message 5 and project 9 give
        // "new_message_available_people:message:5:project:9", and project 9 alone gives
        // "new_message_available_people:project:9".
        return "new_message_available_people:$messageQuery$projectQuery"
    }

    val currentMessageId: Long?
        get() = messageId

    val currentProjectId: Long?
        get() = projectId

    private fun loadAvailablePeople(): DataRequest.DataRequestBuilder<List<Person>> {
        return when {
            // The message id wins when both ids are valid. The else branch is only reached from
            // setEnabled after isReady passed, so there the project id has passed
            // Project.isValidId.
            isValidMessageId -> repository.getAvailablePeople("message", currentMessageId!!)
            else -> repository.listPeopleInProject(currentProjectId!!)
        }
    }

    private val isValidMessageId: Boolean get() = Message.isValidId(currentMessageId)

    private val isValidProjectId: Boolean get() = Project.isValidId(currentProjectId)
}
