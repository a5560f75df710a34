/*
 * Serves two kinds of people lists: who follows or is in privacy on a comment thread, and who can
 * be picked for an entity or a new calendar event. Each public getter builds a cache-first request
 * on DataRequestProcessor. A query lambda reads cached person ids, a source lambda calls the
 * matching API synchronously, and a store lambda writes the ids back. Only ids are kept in the
 * three in-memory maps, and Person objects are always resolved through PersonQueries in
 * getPeopleByIds. removePersonFromAllCaches strips one id from those maps, then calls removal
 * steps on other repositories and caches in a fixed order.
 */
package app.people.cache

import dagger.Lazy
import app.account.prefs.InstallationSession
import app.cache.Resource
import app.calendar.data.CalendarCountRepository
import app.calendar.data.config.CalendarApiClient
import app.comment.fileversion.FileVersionCommentDelegate
import app.milestone.comments.api.MilestoneCommentsClient
import app.notebook.comments.api.NotebookCommentsClient
import app.reply.api.MessageReplyApiDelegate
import app.provider.third.TaskCommentsClient
import app.comment.api2.CommentPeopleApi
import app.files.repository.api.FilesApiAdapter
import app.file.cache.ProjectsFileCache
import app.di.provider.MessageApiClient
import app.message.cache.MessageCache
import app.di.store.milestone.MilestoneCache
import app.db.notebook.NotebookCache
import app.people.provider.PeopleApiService
import app.people.dao.PersonCacheStore
import app.people.dao.availablePeopleKey
import app.people.dao.companyAvailablePeopleKey
import app.people.dao.projectAvailablePeopleKey
import app.data.repository.CountRepository
import app.people2.PeopleRepository
import app.people2.PersonQueries
import app.data.request2.TagMutationApi
import app.entity2.toIdSetFromEntities
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DiskStoreAction
import com.zalvalin.data.repository.request.QueryAction
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.data.repository.request.builder.requestBuilder
import com.zalvalin.projects.business.entity.people.CommentPeople
import com.zalvalin.projects.business.entity.people.PeopleMapping
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.generatePeopleWithUniqueHandles
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

/**
 * peopleRepo is a dagger Lazy, so PersonQueries is obtained only on the first get() inside
 * getPeopleByIds, not when this repository is constructed.
 */
class CommentPeopleRepository internal constructor(
    private val peopleRepo: Lazy<PersonQueries>,
    private val accountCredentialsRepo: InstallationSession,
    private val requestProcessor: DataRequestProcessor,
    private val peopleSecondaryCache: PersonCacheStore,
    private val projectsPeopleRepo: CountRepository,
    private val tasksPeopleRepo: TagMutationApi,
    private val milestonesSecondaryCache: MilestoneCache,
    private val messagesSecondaryCache: MessageCache,
    private val filesSecondaryCache: ProjectsFileCache,
    private val notebooksSecondaryCache: NotebookCache,
    private val calendarEventPeopleRepo: CalendarCountRepository,
    private val peopleApi: PeopleApiService,
    private val commentsApi: TaskCommentsClient,
    private val messagesApi: MessageApiClient,
    private val messageReplyApi: MessageReplyApiDelegate,
    private val calendarEventsApi: CalendarApiClient,
    private val milestoneCommentsApi: MilestoneCommentsClient,
    private val filesApi: FilesApiAdapter,
    private val filesCommentsApi: FileVersionCommentDelegate,
    private val notebookCommentsApi: NotebookCommentsClient
) : PeopleRepository {

    /**
     * Keyed by the keys from availablePeopleKey, projectAvailablePeopleKey and
     * companyAvailablePeopleKey; values are CopyOnWriteArraySet so removeIdFromCaches can remove
     * ids while other threads read the same set.
     */
    private val peopleIdsCache = ConcurrentHashMap<String, MutableSet<Long>>()
    /**
     * Keyed by commentPeopleCacheKey; followers and privacy ids for one thread are stored under
     * the same key in two maps, written together by cacheCommentPeople.
     */
    private val followersCache = ConcurrentHashMap<String, MutableSet<Long>>()
    private val peopleInPrivacyCache = ConcurrentHashMap<String, MutableSet<Long>>()

    /**
     * contextProvider and findCachedCommentPeople both use commentPeopleCacheKey, e.g.
     * "comment_people_for_task:42" for ("task", 42). The store lambda asserts key with !!, so it
     * depends on the processor handing it a non-null key.
     */
    override fun getCommentPeople(entity: String, id: Long) = requestProcessor.requestBuilder(
        DataRequest2.CacheRequestBuilder<CommentPeople>().apply {
            contextName = "getCommentPeopleFor($entity, $id)"
            queryAction = QueryAction { findCachedCommentPeople(entity, id) }
            sourceAction = SourceFetchAction { loadCommentPeopleFor(entity, id) }
            storeIoAction = DiskStoreAction { key, data -> cacheCommentPeople(key!!, data) }
            contextProvider = ContextNameProvider { commentPeopleCacheKey(entity, id) }
        })

    override fun getAvailablePeople(entity: String, id: Long): DataRequest.DataRequestBuilder<List<Person>> {
        // The key is computed once so the query, store and context lambdas all agree on it.
        val availablePeopleCacheKey = availablePeopleKey(entity, id)
        return requestProcessor.requestBuilder(
            DataRequest2.CacheRequestBuilder<List<Person>>().apply {
                contextName = "getAvailablePeople($entity, $id)"
                queryAction = QueryAction { loadPeopleForKey(availablePeopleCacheKey) }
                sourceAction = SourceFetchAction { loadAvailablePeopleForEntity(entity, id) }
                storeIoAction = DiskStoreAction { _, data ->
                    cachePeopleForKey(availablePeopleCacheKey, data.get())
                }
                contextProvider = ContextNameProvider { availablePeopleCacheKey }
            })
    }

    override fun getAvailablePeopleForNewProjectEvent(projectId: Long): DataRequest.DataRequestBuilder<List<Person>> {
        val availablePeopleCacheKey = projectAvailablePeopleKey(projectId)
        return requestProcessor.requestBuilder(
            DataRequest2.CacheRequestBuilder<List<Person>>().apply {
                contextName = "getAvailablePeopleForNewProjectEvent($projectId)"
                queryAction = QueryAction { loadPeopleForKey(availablePeopleCacheKey) }
                sourceAction = SourceFetchAction { loadAvailablePeopleForNewProjectEvent(projectId) }
                storeIoAction = DiskStoreAction { _, data ->
                    cachePeopleForKey(availablePeopleCacheKey, data.get())
                }
                contextProvider = ContextNameProvider { availablePeopleCacheKey }
            })
    }

    override fun getAvailablePeopleForNewCompanyEvent(): DataRequest.DataRequestBuilder<List<Person>> {
        val availablePeopleCacheKey = companyAvailablePeopleKey()
        return requestProcessor.requestBuilder(
            DataRequest2.CacheRequestBuilder<List<Person>>().apply {
                contextName = "getAvailablePeopleForNewCompanyEvent()"
                queryAction = QueryAction { loadPeopleForKey(availablePeopleCacheKey) }
                sourceAction = SourceFetchAction { loadAvailablePeopleForNewCompanyEvent() }
                storeIoAction = DiskStoreAction { _, data ->
                    cachePeopleForKey(availablePeopleCacheKey, data.get())
                }
                contextProvider = ContextNameProvider { availablePeopleCacheKey }
            })
    }

    /**
     * Only the in-memory maps are cleared; mappings persisted in peopleSecondaryCache stay, so
     * loadPeopleForKey can refill peopleIdsCache from them on the next query.
     */
    override fun clearMemoryCache() {
        peopleIdsCache.clear()
        followersCache.clear()
        peopleInPrivacyCache.clear()
    }

    override fun clear() = clearMemoryCache()

    private fun findCachedCommentPeople(entity: String, id: Long): CommentPeople {
        val key = commentPeopleCacheKey(entity, id)
        val cachedPeopleInPrivacy = peopleInPrivacyCache[key]
        val cachedFollowers = followersCache[key]

        // A thread whose cached followers and privacy sets are both empty counts as a miss, so it
        // is fetched from the source again instead of returning an empty CommentPeople.
        val hasCachedData = !cachedPeopleInPrivacy.isNullOrEmpty() || !cachedFollowers.isNullOrEmpty()

        if (hasCachedData) {
            return CommentPeople(
                followers = getPeopleByIds(cachedFollowers),
                peopleInPrivacy = getPeopleByIds(cachedPeopleInPrivacy)
            )
        }

        throw DataRequestProcessor.CacheItemNotFoundException("CommentPeople instance not found")
    }

    private fun loadCommentPeopleFor(entity: String, id: Long): CommentPeople {
        // An unsupported entity type throws IllegalArgumentException from
        // getRepositoryForParentType before any network call is made.
        val paginatedCall = getRepositoryForParentType(entity).getCommentPeople(id)
        return buildCommentPeople(paginatedCall)
    }

    /**
     * resource.get() unwraps the fetched value; only ids are cached, so names and other Person
     * fields are always re-read through getPeopleByIds.
     */
    private fun cacheCommentPeople(key: String, resource: Resource<CommentPeople>) {
        val commentPeople = resource.get()
        followersCache[key] = toPersonIdSet(commentPeople.followers)
        peopleInPrivacyCache[key] = toPersonIdSet(commentPeople.peopleInPrivacy)
    }

    private fun getRepositoryForParentType(entityType: String): CommentPeopleApi {
        // Only these five entity strings are accepted here; "comment" and "calendar_event" are
        // handled only by loadAvailablePeopleForEntity.
        return when (entityType) {
            "notebook" -> notebookCommentsApi
            "message" -> messageReplyApi
            "task" -> commentsApi
            "file" -> filesCommentsApi
            "milestone" -> milestoneCommentsApi
            else -> throw IllegalArgumentException("The supplied parentType is not supported.")
        }
    }

    private fun buildCommentPeople(paginatedCall: TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>): CommentPeople {
        // sync() blocks the calling thread until the response arrives.
        val response = paginatedCall.sync().body
        val responses = response.people

        // Privacy ids come from every response, while followers pass the notify/follow filter and
        // drop the current user. Example: user 1 following, person 2 in privacy only, person 3
        // following gives followers [3] and peopleInPrivacy [2].
        val peopleInPrivacyIds = getPeopleInPrivacyIds(responses)
        val followers = getPeopleIdsExcludingUser(accountCredentialsRepo.getUserId(), responses)

        return CommentPeople(
            followers = getPeopleByIds(followers),
            peopleInPrivacy = getPeopleByIds(peopleInPrivacyIds)
        )
    }

    /**
     * minus removes every occurrence of userId, so the current user never appears as a follower
     * even if listed twice.
     */
    fun getPeopleIdsExcludingUser(userId: Long, peopleResponse: List<CommentPeopleResponse>): List<Long> {
        return filterNotifiedResponses(peopleResponse)
            .map { it.id }
            .minus(userId)
            .toList()
    }

    private fun getPeopleInPrivacyIds(list: List<CommentPeopleResponse>): List<Long> {
        return list
            .filter { it.isInPrivacy }
            .map { it.id }
            .toList()
    }

    /**
     * Falls back to the persisted mappings when the in-memory set is absent or empty, and
     * repopulates memory from them. If both are empty, personIds stays null or empty and an empty
     * list is returned.
     */
    private fun loadPeopleForKey(key: String): List<Person> {
        var personIds: Collection<Long>? = peopleIdsCache[key]
        if (personIds.isNullOrEmpty()) {
            val mappings = peopleSecondaryCache.getMappingsForKey(key)
            if (!mappings.isNullOrEmpty()) {
                personIds = mappings.map { it.personId }.toList()
                peopleIdsCache[key] = CopyOnWriteArraySet(personIds)
            }
        }

        // also returns the fetched list itself, so the caller receives the same list that
        // generatePeopleWithUniqueHandles was called on.
        return getPeopleByIds(personIds).also { list ->
            list.generatePeopleWithUniqueHandles()
        }
    }

    /**
     * Persisted mappings are replaced before the memory set is written. An empty list stores an
     * empty set, which loadPeopleForKey treats the same as a missing entry.
     */
    private fun cachePeopleForKey(key: String, list: List<Person>) {
        val mappings = list.map { PeopleMapping(it.id, key) }.toList()
        peopleSecondaryCache.replaceMappings(key, mappings)
        peopleIdsCache[key] = toPersonIdSet(list)
    }

    private fun getPeopleByIds(ids: Collection<Long>?): List<Person> {
        // Null or empty ids return at once without touching the lazy PersonQueries or running a
        // query.
        return if (ids.isNullOrEmpty()) {
            emptyList()
        } else {
            // fetch().get() runs the people query and waits for its result.
            peopleRepo.get()
                .filterPeopleByIds(ids, true)
                .apply { useDefaultContext() }
                .fetch().get()
        }
    }

    private fun filterNotifiedResponses(list: List<CommentPeopleResponse>): List<CommentPeopleResponse> {
        return list.filter { isNotifiedOrFollowing(it) }
    }

    private fun loadAvailablePeopleForEntity(entity: String, id: Long): List<Person> {
        // "comment" goes to commentsApi.getPeople, and every unlisted entity type falls through to
        // peopleApi.fetchAvailablePeople, so this method never rejects an entity string.
        val people = when (entity) {
            "file" -> filesApi.getFilePeople(id).sync().body.peopleIds
            "comment" -> commentsApi.getPeople(id).sync().body.peopleIds
            "message" -> messagesApi.getMessagePeople(id).sync().body.peopleIds
            "calendar_event" ->
                calendarEventsApi.getEventAvailablePeople(id).sync().body.peopleIds
            else -> peopleApi.fetchAvailablePeople(entity, id).sync().body.peopleIds
        }
        return getPeopleByIds(people)
    }

    private fun loadAvailablePeopleForNewProjectEvent(projectId: Long): List<Person> {
        val people = calendarEventsApi
            .getProjectAvailablePeople(projectId)
            .sync()
            .body

        return getPeopleByIds(people.peopleIds)
    }

    private fun loadAvailablePeopleForNewCompanyEvent(): List<Person> {
        val people = calendarEventsApi
            .getCompanyAvailablePeople()
            .sync()
            .body

        return getPeopleByIds(people.peopleIds)
    }

    /**
     * Any one of the four flags is enough for a response to count as a follower.
     */
    private fun isNotifiedOrFollowing(it: CommentPeopleResponse) = (it.isInNotifyDefaults
            || it.isFollowingComments
            || it.isInCompanyCommentFollowers
            || it.isInTeamCommentFollowers)

    private fun removePersonFromCalendarEvents(personId: Long) {
        // The failure is logged and swallowed, so removePersonFromAllCaches goes on to its later
        // steps.
        try {
            calendarEventPeopleRepo.countById(personId)
                .apply { useDefaultContext() }
                .fetch()
        } catch (e: Exception) {
            Timber.w(e, "Failed to remove person %d from calendar events", personId)
        }
    }

    private fun removePersonFromProjects(personId: Long) {
        try {
            projectsPeopleRepo.removePersonFromProjects(personId)
                .apply { useDefaultContext() }
                .fetch()
        } catch (e: Exception) {
            Timber.w(e, "Failed to remove person %d from projects", personId)
        }
    }

    private fun removePersonFromTasks(personId: Long) {
        try {
            tasksPeopleRepo.removeAssigneeFromTasks(personId)
                .apply { useDefaultContext() }
                .fetch()
            // If removeAssigneeFromTasks throws, removeFollowerFromTasks is skipped and control goes
            // straight to the catch block.
            tasksPeopleRepo.removeFollowerFromTasks(personId)
                .apply { useDefaultContext() }
                .fetch()
        } catch (e: Exception) {
            Timber.w(e, "Failed to remove person %d from tasks", personId)
        }
    }

    private fun removePersonFromMilestones(personId: Long) {
        // Unlike the calendar, project and task steps, this has no try/catch, so an exception here
        // propagates to removePersonFromAllCaches.
        milestonesSecondaryCache.countForProject(personId)
        milestonesSecondaryCache.countCompleted(personId)
    }

    private fun removePersonFromNotebooks(personId: Long) {
        notebooksSecondaryCache.countByProject(personId)
    }

    private fun removePersonFromFiles(personId: Long) {
        filesSecondaryCache.countFiles(personId)
    }

    private fun removePersonFromMessages(personId: Long) {
        // Not wrapped in try/catch; an exception here stops removePersonFromAllCaches before the
        // task, file and notebook steps.
        messagesSecondaryCache.deleteMessage(personId)
    }

    /**
     * In-memory id sets are cleaned first, so they no longer hold the id even if a later unguarded
     * step throws. The calendar, project and task steps log and swallow their failures;
     * milestones, messages, files and notebooks let exceptions escape.
     */
    fun removePersonFromAllCaches(personId: Long) {
        removeIdFromCaches(personId, peopleIdsCache)
        removeIdFromCaches(personId, followersCache)
        removeIdFromCaches(personId, peopleInPrivacyCache)
        removePersonFromCalendarEvents(personId)
        removePersonFromProjects(personId)
        removePersonFromMilestones(personId)
        removePersonFromMessages(personId)
        removePersonFromTasks(personId)
        removePersonFromFiles(personId)
        removePersonFromNotebooks(personId)
    }

    companion object {
        /**
         * For example, ("file", 7) gives "comment_people_for_file:7", the key shared by
         * followersCache and peopleInPrivacyCache.
         */
        private fun commentPeopleCacheKey(entity: String, id: Long) = "comment_people_for_$entity:$id"

        private fun removeIdFromCaches(personId: Long, map: MutableMap<String, MutableSet<Long>>) {
            // Removes the id from every set under every key; the keys themselves stay, possibly
            // with empty sets that later read as cache misses.
            map.values.forEach { people -> people.remove(personId) }
        }

        /**
         * Wrapped in CopyOnWriteArraySet so the stored set is mutable and matches the set type
         * loadPeopleForKey stores, letting removeIdFromCaches edit it in place.
         */
        private fun toPersonIdSet(followers: List<Person>): MutableSet<Long> =
            CopyOnWriteArraySet(followers.toIdSetFromEntities())
    }
}
