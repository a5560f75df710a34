/*
 * Serves Person data through the base repository's memory cache, secondary store and remote
 * loader, and passes the comment and available-people queries on to CommentPeopleRepository.
 * Lookups by id build a request whose query action reads only the cached people map. Its source
 * action loads that map with the default strategy and fetches any ids still missing through
 * prefetchPeople. Two concurrent id sets are shared across calls: deleted ids recorded by
 * PeopleDeletedListener are dropped from later id lookups, and ids already sent to the prefetch
 * are not sent again. clear() empties both sets.
 */
package app.people.cache

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.context.EntityEventDispatcher
import app.cache.disk.ListStore
import app.cache.key.KeyFactory
import app.cache.loader.ListLoader
import app.cache.loader.FetchCallback
import app.cache.memory.LinkedMemoryCache
import app.cache.source.DeletableItemCache
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.core.CollectionUtils
import app.core.paging.PageItem
import app.entity2.select
import app.entity2.toIdSetFromEntities
import app.events.AppEventType
import app.people.dao.PersonCacheStore
import app.people2.PeopleParams
import app.people2.PersonQueries
import app.project.ProjectRepository
import app.request.util.syncExecute
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder
import com.zalvalin.projects.business.entity.base.generateCacheRequestKey
import com.zalvalin.projects.business.entity.base.throwOnInvalidIds
import com.zalvalin.projects.business.entity.people.CommentPeople
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonPage
import com.zalvalin.projects.business.entity.project.Project
import java.util.Locale
import timber.log.Timber

class PeopleRepository(
    memoryCache: LinkedMemoryCache<Long, Person>,
    secondaryCache: PersonCacheStore,
    requestProcessor: DataRequestProcessor,
    private val peopleRepoHelper: PersonApiCache,
    private val peopleApiDelegate: PeopleApiDelegate,
    private val availablePeopleDelegate: CommentPeopleRepository,
    private val projectsRepo: ProjectRepository,
    override val eventManager: EntityEventDispatcher,
) : RepoBackedRepository<Long, Person, PersonPage, PeopleParams>(
    requestProcessor,
    memoryCache,
    secondaryCache,
    peopleRepoHelper,
    eventManager
), PersonQueries {

    // Ids of people reported as deleted from the installation
    private val deletedPeopleIds: MutableSet<Long> = CollectionUtils.newConcurrentSet<Long>()

    // Ids already requested through the fallback prefetch
    private val missingPeopleIds: MutableSet<Long> = CollectionUtils.newConcurrentSet<Long>()

    /**
     * Selects the requested ids from the cache-only map. If fewer people come back than ids were
     * asked for, the memory cache is cleared. The caller then gets an empty list when
     * emptyIfMissing is set, and the partial result otherwise. Example: ids 1, 2 and 3 with only 1
     * and 2 cached clears the cache and returns an empty list when emptyIfMissing is true.
     */
    private fun fetchPeopleWithCache(
        ids: Collection<Long>,
        emptyIfMissing: Boolean
    ): List<Person> {
        val map = loadPeopleMap(DataStrategy.CACHE_ONLY_STRATEGY)
        val result = map select ids
        if (result.size < ids.size) {
            clearPollutedMemoryCache()
            if (emptyIfMissing) return emptyList()
        }
        return result
    }

    /**
     * Loads the map with the default strategy and only turns to the per-id prefetch when the map
     * still lacks some requested ids.
     */
    private fun fetchPeopleWithFallback(ids: Collection<Long>): List<Person> {
        val map = loadPeopleMap(DataStrategy.DEFAULT)
        val result = map select ids
        if (result.size < ids.size) {
            return mergeWithSecondary(ids, result)
        }
        return result
    }

    private fun removeFromCache(id: Long) {
        availablePeopleDelegate.removePersonFromAllCaches(id)
    }

    private fun loadPeopleMap(strategy: DataStrategy): Map<Long, Person> {
        return getPeopleMapRequest().syncExecute(strategy)
    }

    /**
     * The project is loaded first because its peopleIds decide which people to return, and both
     * steps use the same strategy. A project with no peopleIds makes filterPeopleByIds throw
     * IllegalArgumentException.
     */
    private fun loadProjectPeople(projectId: Long, strategy: DataStrategy): List<Person> {
        val project: Project = projectsRepo.getProjectById(projectId)
            .syncExecute(strategy)
        return filterPeopleByIds(project.peopleIds, true).syncExecute(strategy)
    }

    override fun getRemoteListSource(): ListLoader<Long, Person> = peopleApiDelegate

    /**
     * Casts the untyped list to Person without a check and keys each entry by its id.
     */
    override fun toItemsMap(
        items: List<*>
    ): Map<Long, Person> = KeyFactory.index(Person::id, items as List<Person>)

    /**
     * The id must be a Long, or the cast throws ClassCastException.
     */
    override fun onItemRemoved(id: Any) {
        removeFromCache(id as Long)
    }

    // Fewer cached people than requested means the memory cache can no longer be trusted
    private fun clearPollutedMemoryCache() {
        // Reading the property into a local lets the null check smart-cast it for the size call.
        val cache = cache
        // Clears only a non-empty cache. The overridden clearMemoryCache also clears the
        // delegate's memory cache.
        if (cache != null && cache.size() > 0) {
            Timber.w("Possible memory cache pollution detected: its contents will be cleared")
            clearMemoryCache()
        }
    }

    /**
     * Example: ids 1 to 4, result holds 1 and 2, and 3 was prefetched before. That leaves only 4
     * missing, so only 4 is fetched, and the merged answer lacks 3. Ids join missingPeopleIds
     * before the fetch runs, so a failed fetch is not retried until clear().
     */
    private fun mergeWithSecondary(
        ids: Collection<Long>,
        result: List<Person>
    ): List<Person> {
        val missingIds: MutableSet<Long> = HashSet(ids)
        missingIds.removeAll(result.toIdSetFromEntities())
        missingIds.removeAll(missingPeopleIds)
        missingPeopleIds.addAll(missingIds)
        // When every missing id was already tried, the partial result is returned without any
        // request.
        if (missingIds.isEmpty()) return result
        // Runs the prefetch request for the missing ids and takes its data before merging.
        val missingData = prefetchPeople(missingIds).fetch().get()
        val allData: MutableList<Person> = ArrayList<Person>(result)
        allData.addAll(missingData)
        val resultMap: LinkedHashMap<Long, Person> =
            LinkedHashMap<Long, Person>()
        // Indexing by id lets select pick out exactly the requested ids from the cached and
        // fetched people combined.
        allData.forEach { resultMap[it.id] = it }
        return resultMap select ids
    }

    private fun cachePerson(person: Person) {
        // Fires the base entity-updated event for the person, passing its lastModifiedAt.
        fireEntityUpdated(person, Person::class.java, person.lastModifiedAt)
    }

    private fun notifyPeopleListUpdated() {
        // The event carries no payload, so listeners must query again for the new data.
        eventManager.dispatch(AppEventType.PeopleListUpdated, null)
    }

    override fun getParamsHandler(): ParamsConsumer<PeopleParams> = peopleApiDelegate

    override fun <D : PageItem> getDeleteConfig(): FetchCallback<Long, D> {
        return super.getDeleteConfig<D>() as FetchCallback<Long, D>
    }

    override fun hasSecondaryCache(): Boolean = true

    /**
     * Invalidates the loader's state for the default parameters, which listAllPeople also uses.
     */
    open fun resetDefaultParams() {
        peopleApiDelegate.invalidate(defaultParams)
    }

    /**
     * The getter builds a new instance on each read.
     */
    private val defaultParams: PeopleParams
        get() = PeopleParams(1, 200)

    /**
     * The cache key is derived from the given ids with a "people-fallback" prefix. The source
     * action fetches them through PersonApiCache, and the result handler routes the list to
     * onListCached. NO_CACHE sends the request to the source.
     */
    fun prefetchPeople(
        peopleIds: Collection<Long>
    ): DataRequestBuilder<List<Person>> {
        val cacheKey = peopleIds.generateCacheRequestKey(
            "people-fallback"
        )
        val builder = CacheRequestBuilder<List<Person>>()
        builder.setContextName("prefetchPeople()")
        builder.withCacheModeCheck()
        builder.setSourceAction {
            peopleRepoHelper.getPeopleByIds(
                peopleIds
            )
        }
        builder.setContextProvider { cacheKey }
        builder.setStoreMemoryAction(listRemover)
        builder.setStoreIoAction(listUpdater)
        builder.setResultHandler { onListCached(cacheKey, it.get()) }
        val request = requestBuilder(builder)
        request.useDefaultContext()
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }

    override fun getAvailablePeopleForNewCompanyEvent(): DataRequestBuilder<List<Person>> =
        availablePeopleDelegate.getAvailablePeopleForNewCompanyEvent()

    override fun getCommentPeople(
        entity: String,
        entityId: Long
    ): DataRequestBuilder<CommentPeople> =
        availablePeopleDelegate.getCommentPeople(entity, entityId)

    override fun getAvailablePeopleForNewProjectEvent(
        projectId: Long
    ): DataRequestBuilder<List<Person>> =
        availablePeopleDelegate.getAvailablePeopleForNewProjectEvent(projectId)

    override fun getAvailablePeople(
        entity: String,
        entityId: Long
    ): DataRequestBuilder<List<Person>> =
        availablePeopleDelegate.getAvailablePeople(entity, entityId)

    /**
     * The base state is cleared first. Emptying both id sets lets deleted ids be requested again
     * and missing ids be prefetched again.
     */
    override fun clear() {
        super.clear()
        resetDefaultParams()
        availablePeopleDelegate.clear()
        missingPeopleIds.clear()
        deletedPeopleIds.clear()
    }

    override fun getPersonDetails(
        params: PeopleParams
    ): DataRequestBuilder<PersonPage> = getQueryItemsRequest(params)

    open fun getUntypedPeopleList(): DataRequestBuilder<List<Person>> {
        return getItemListRequest()
    }

    open fun getPeopleMapRequest(): DataRequestBuilder<Map<Long, Person>> {
        val request = getMapRequest()
        request.useDefaultContext()
        return request
    }

    override fun clearMemoryCache() {
        super.clearMemoryCache()
        availablePeopleDelegate.clearMemoryCache()
    }

    /**
     * Passes false, so callers get whatever subset was cached instead of an empty list.
     */
    override fun listPeopleByIds(
        peopleIds: Collection<Long>
    ): DataRequestBuilder<List<Person>> = filterPeopleByIds(peopleIds, false)

    override fun onListCached(
        key: String?,
        dataList: List<*>
    ) {
        // An empty list fires no PeopleListUpdated event.
        if (dataList.isNotEmpty()) {
            notifyPeopleListUpdated()
        }
    }

    override fun onItemPersisted(data: Resource<Person>) {
        super.onItemPersisted(data)
        val person = data.get()
        // A person flagged as deleted is still handled by the base class, but fires no update
        // event.
        if (!person.isDeleted) {
            cachePerson(person)
        }
    }

    override fun createListEventNotifier(): DeletableItemCache<Long> {
        // The listener shares this repository's event dispatcher and secondary list store.
        return PeopleDeletedListener(eventManager, secondaryListCache)
    }

    override fun listAssignablePeople(): DataRequestBuilder<List<Person>> {
        val request = getUntypedPeopleList()
        request.useDefaultContext()
        // NO_CACHE makes every call go to the source rather than return cached data.
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }

    /**
     * The cache key comes from the delegate's describe() text plus ":prefetch". The source loads
     * the default parameters, and a non-empty result fires PeopleListUpdated through onListCached.
     */
    override fun listAllPeople(): DataRequestBuilder<List<Person>> {
        val cacheKey = peopleApiDelegate.describe() + ":prefetch"
        val builder = CacheRequestBuilder<List<Person>>()
        builder.setContextName("prefetchPeople()")
        builder.withCacheModeCheck()
        builder.setSourceAction {
            peopleApiDelegate.load(defaultParams)
        }
        builder.setContextProvider { cacheKey }
        builder.setStoreMemoryAction(listRemover)
        builder.setStoreIoAction(listUpdater)
        builder.setResultHandler { data -> onListCached(cacheKey, data.get()) }
        val request = requestBuilder(builder)
        request.useDefaultContext()
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }

    /**
     * The query side reads both the project and its people from cache only, while the source side
     * bypasses the cache for both. The context key depends only on the project id.
     */
    override fun listPeopleInProject(
        projectId: Long
    ): DataRequestBuilder<List<Person>> {
        val builder = CacheRequestBuilder<List<Person>>()
        builder.setContextName("getProjectPeople()")
        builder.setQueryAction {
            loadProjectPeople(
                projectId,
                DataStrategy.CACHE_ONLY_STRATEGY
            )
        }
        builder.setSourceAction { loadProjectPeople(projectId, DataStrategy.NO_CACHE) }
        builder.setContextProvider {
            // Locale.US keeps the digits in the key the same whatever the device locale.
            String.format(
                Locale.US,
                "project-people-%d",
                projectId
            )
        }
        return requestBuilder(builder)
    }

    override fun getPerson(
        personId: Long
    ): DataRequestBuilder<Person> = getItem(personId)

    override fun filterPeopleByIds(
        peopleIds: Collection<Long>,
        emptyIfMissing: Boolean
    ): DataRequestBuilder<List<Person>> {
        // An empty id collection throws IllegalArgumentException before any request is built.
        require(!peopleIds.isEmpty()) { "getPeople() provided with an empty collection of ids!" }
        val activePeopleIds = ArrayList<Long>()
        // Ids reported as deleted are skipped. For example, if 6 is known to be deleted, ids 5 and
        // 6 become just 5, and the cache key is built from that reduced list.
        for (id in peopleIds) {
            if (!deletedPeopleIds.contains(id)) activePeopleIds.add(id)
        }
        if (isDebug()) {
            activePeopleIds.throwOnInvalidIds(Person.getInvalidIds())
            if (activePeopleIds.size < peopleIds.size) {
                Timber.w("Requested deleted people ids in getPeople()")
            }
        }
        val builder = CacheRequestBuilder<List<Person>>()
        builder.setContextName("getPeople(List<Long>)")
        // The cache key and both actions capture the filtered list, not the caller's collection.
        builder.setContextProvider { activePeopleIds.generateCacheRequestKey("people") }
        builder.setQueryAction { fetchPeopleWithCache(activePeopleIds, emptyIfMissing) }
        builder.setSourceAction { fetchPeopleWithFallback(activePeopleIds) }
        return requestBuilder(builder)
    }

    /**
     * Records each fetched item as a deleted person id so that later filterPeopleByIds calls skip
     * it, then removes that person from the delegate's caches.
     */
    private inner class PeopleDeletedListener(
        eventManager: BroadcastDispatcher<AppEventType>,
        secondaryListCache: ListStore<Long, *>
    ) : DeletableItemCache<Long>(eventManager, secondaryListCache),
        FetchCallback<Long, PageItem> {
        override fun onFetched(item: PageItem) {
            // The item is assumed to be a Person, and any other PageItem throws
            // ClassCastException.
            val deletedPersonId = (item as Person).id
            Timber.w("Person with id '$deletedPersonId' was deleted from the installation")
            deletedPeopleIds.add(deletedPersonId)
            removeFromCache(deletedPersonId)
        }
    }

    private companion object {
        private fun isDebug(): Boolean = false
    }
}
