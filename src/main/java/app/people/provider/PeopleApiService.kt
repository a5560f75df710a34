/*
 * Lets callers use a PeopleApi while ServiceHolder supplies the underlying service instance that
 * receives each call.
 */
package app.people.provider

import com.zalvalin.data.api.network.adapter.ServiceHolder

/**
 * Implements PeopleApi by passing every call and argument unchanged to service.
 */
class PeopleApiService : ServiceHolder<PeopleApi>(), PeopleApi {

    override fun fetchPeople(
        page: Int,
        pageSize: Int,
        searchTerm: String?,
        updatedAfter: String?,
        showDeleted: Boolean?
    ) = service.fetchPeople(page, pageSize, searchTerm, updatedAfter, showDeleted)

    /**
     * Arguments are forwarded in the interface's order, so projectId stays first and the nullable
     * search, date and deleted values reach Retrofit unchanged.
     */
    override fun fetchProjectPeople(
        projectId: Long,
        page: Int,
        pageSize: Int,
        searchTerm: String?,
        updatedAfter: String?,
        showDeleted: Boolean?
    ) = service.fetchProjectPeople(projectId, page, pageSize, searchTerm, updatedAfter, showDeleted)

    /**
     * The fixed showDeleted=true of this request comes from the PeopleApi annotation, not from
     * this class.
     */
    override fun fetchPeopleByIds(peopleIds: String) = service.fetchPeopleByIds(peopleIds)

    override fun fetchPerson(personId: Long) = service.fetchPerson(personId)

    override fun fetchAvailablePeople(entity: String, id: Long) =
        service.fetchAvailablePeople(entity, id)
}
