package calendar.event.edit

import app.loader.callback.DataCallback

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.isInvalidProjectPrivacy
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.people.PeopleListPresenter
import app.people2.PersonQueries
import calendar.event.update.CalendarEventUpdate
import data.access.event.ProjectEntityEvent

class AvailablePeoplePresenter(
    peopleRepo: PersonQueries,
    private val activeAccountInteractor: UserSession,
    eventManager: BroadcastDispatcher<AppEventType>
) : PeopleListPresenter<DataCallback<List<Person>>>(peopleRepo, eventManager), CalendarEventEditPresenter {

    private var privacy: EventPrivacy? = null
    private var eventId: Long? = null

    override fun setPrivacy(privacy: EventPrivacy?) {
        this.privacy = privacy
    }

    override fun setEventId(eventId: Long?) {
        this.eventId = eventId
    }

    override fun isReady(): Boolean {
        val privacy = privacy
        // An event with a valid id is ready on its own. Otherwise privacy must be set and must not
        // be an invalid project privacy.
        return CalendarEvent.isValidId(eventId) || (privacy != null && !privacy.isInvalidProjectPrivacy())
    }

    private fun availablePeopleRequest(): DataRequestBuilder<List<Person>> {
        if (CalendarEvent.isValidId(eventId)) {
            // An existing event lists its people through the event itself, and privacy is ignored.
            return repository.getAvailablePeople("calendar_event", eventId!!)
        }
        // This relies on loadData having passed isReady, so privacy is set here. An unknown privacy
        // type string throws.
        return when (privacy!!.type) {
            "personal" -> repository.listPeopleByIds(listOf(activeAccountInteractor.userId))
            "company" -> repository.getAvailablePeopleForNewCompanyEvent()
            "project" -> repository.getAvailablePeopleForNewProjectEvent(
                privacyProjectId ?: throwMissingProjectId(),
            )
            else -> throw IllegalArgumentException("Trying to get available people for an unsupported privacy type: '${privacy!!.type}'")
        }
    }

    private fun throwMissingProjectId(): Nothing {
        throw IllegalStateException("Project id is required when privacy is project")
    }

    fun getStoreId(): String {
        // Store key built from the privacy type (or the event id) and, when valid, the project id.
        val projectId = if (Project.isValidId(privacyProjectId)) {
            ":$privacyProjectId"
        } else {
            ""
        }
        // A valid event id wins over the privacy type, and this throws when both are null. For
        // example, type "project" with project 42 gives "new_event_available_people:project:42",
        // and event 7 with no privacy gives "new_event_available_people:7".
        val privacySuffix = if (CalendarEvent.isValidId(eventId)) eventId!! else privacy?.type ?: eventId!!
        return "${KEY_PREFIX}:$privacySuffix$projectId"
    }

    override fun loadData(forceRefresh: Boolean) {
        // The base load runs first, then invalid parameters throw before any request or store
        // key is built.
        super.loadData(forceRefresh)
        if (!isReady()) {
            throw IllegalStateException(
                "Tried to load available people for an event with invalid parameters: " +
                        "eventId=$eventId, privacy=$privacy, projectId=$privacyProjectId",
            )
        }
        executeRequestWithFlag(availablePeopleRequest(), getStoreId(), forceRefresh)
    }

    private val privacyProjectId: Long?
        get() = privacy?.projectId

    override fun onEntityUpdated(event: ProjectEntityEvent<*>) {
        // Only newer updates to this same event force a reload, and the base handling still runs
        // for every event.
        if (event is CalendarEventUpdate && isNewerEvent(event)) {
            refreshIfEventMatches(event)
        }
        super.onEntityUpdated(event)
    }

    fun refreshIfEventMatches(event: CalendarEventUpdate) {
        if (event.entityId == eventId) {
            loadData(true)
        }
    }

    companion object {
        private const val KEY_PREFIX: String = "new_event_available_people"
    }
}
