/*
 * Serves PersonInfo records through a repository with a memory cache and a PersonInfoCache, and
 * acts as its own remote source. Its loads first try to refresh the underlying people through
 * PersonQueries, ignoring any failure, and then read PersonInfo from the caches only, so the
 * remote side never builds PersonInfo itself. For multi-id requests the cache query yields nothing
 * unless every id is found, and the source action fetches the people and reads the caches again.
 * Subscribed data events rewrite a person's cached entry when that person changes and clear the
 * memory cache when the people list changes; onStop subscribes and onStart hands the kept
 * receivers to the broadcaster.
 */
package app.people.cache

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.os.Parcelable
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.QueryAction
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder
import com.zalvalin.data.repository.request.exception.UnsatisfiableCacheOnlyException
import app.repository.base.SimpleRepository
import app.cache.key.KeyFactory
import app.cache.memory.MemoryCache
import app.cache.key2.PageKey
import app.cache.loader.ListLoader
import app.cache.loader.Loader
import com.zalvalin.projects.business.entity.base.generateCacheRequestKey
import com.zalvalin.projects.business.entity.base.throwOnInvalidIds
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import data.access.event.ProjectEntityEvent
import app.events.AppEventType
import app.events.EventListener
import app.people2.PersonQueries
import app.people2.PersonInfoRepository as PersonInfoRepositoryApi
import event.manager.EventBroadcaster
import app.request.util.syncExecute
import app.people.dao.PersonInfoCache
import app.entity2.select
import timber.log.Timber

class PersonInfoRepository(
    memoryCache: MemoryCache<Long, PersonInfo>,
    secondaryCache: PersonInfoCache,
    requestProcessor: DataRequestProcessor,
    private val peopleRepo: PersonQueries,
    private val eventManager: EventBroadcaster<AppEventType>
) : SimpleRepository<Long, PersonInfo, List<PersonInfo>, PageKey>(requestProcessor, memoryCache, secondaryCache),
    PersonInfoRepositoryApi,
    Loader<Long, PersonInfo>,
    ListLoader<Long, PersonInfo>,
    EventListener {

    /**
     * The receivers registered for data events, or null while not subscribed.
     */
    @Volatile
    private var receivers: Set<BroadcastReceiver>? = null

    /**
     * Returning this makes load and loadAll below the repository's remote side.
     */
    override fun getRemoteSource(): Loader<Long, PersonInfo> = this

    override fun getRemoteListSource(): ListLoader<Long, PersonInfo> = this

    /**
     * An empty collection fails with IllegalArgumentException before any request is built.
     */
    override fun getPersonInfos(peopleIds: Collection<Long>): DataRequestBuilder<List<PersonInfo>> {
        require(peopleIds.isNotEmpty()) { "getPeopleInfo() provided with an empty collection of ids!" }

        // isDefaultFlag always returns false, so invalid ids are never checked here.
        if (isDefaultFlag())
            peopleIds.throwOnInvalidIds(Person.getInvalidIds())

        val requestBuilder = CacheRequestBuilder<List<PersonInfo>>()
        requestBuilder.setContextName("getPeopleInfo(List<Long>)")
        // The query and source actions only capture peopleIds; they run when the built request is
        // executed.
        requestBuilder.setQueryAction {
            loadCachedPersonInfosOrEmpty(peopleIds)
        }
        requestBuilder.setSourceAction {
            fetchMissingPeople(peopleIds)
        }
        // Names the request context after the requested ids, so each distinct id set gets its own
        // key.
        requestBuilder.setContextProvider(PeopleIdsCacheKey(peopleIds))
        return this.requestBuilder(requestBuilder)
    }

    override fun getPersonInfo(personId: Long): DataRequestBuilder<PersonInfo> = getItem(personId)

    fun getAllPeopleInfoRequest(): DataRequestBuilder<List<PersonInfo>> = itemListRequest

    /** Returns a MapRequest for PersonInfo entities. */
    fun getPersonInfoMapRequest(): DataRequestBuilder<Map<Long, PersonInfo>> = mapRequest

    /**
     * Keys each PersonInfo by its id; the unchecked cast expects every item to be a PersonInfo.
     */
    override fun toItemsMap(items: List<*>): Map<Long, PersonInfo> {
        return KeyFactory.index(KotlinFunctionMapper(PersonInfoIdProperty.idProperty), items as List<PersonInfo>)
    }

    /**
     * Reads the whole PersonInfo map from the caches without any network call and keeps only the
     * entries for the requested ids.
     */
    private fun loadCachedPersonInfos(peopleIds: Collection<Long>): List<PersonInfo> {
        val dataRequest = getPersonInfoMapRequest()
        val cachedPersonInfos = dataRequest.syncExecute(DataStrategy.CACHE_ONLY_STRATEGY)
        return cachedPersonInfos select peopleIds
    }

    /**
     * Reads the person's entry from the secondary cache and writes it back; nothing happens when
     * the entry is absent.
     */
    private fun refreshPersonInfoCache(entityId: Long) {
        val personInfo = secondaryListCache.read(entityId) ?: return
        Timber.v("Updating PersonInfo caches for $entityId")
        secondaryListCache.writeAll(listOf(personInfo))
    }

    override fun keyToString(key: Long): String {
        return getPersonInfoKey(key)
    }

    override fun loadAll(): List<PersonInfo> {
        // Refresh People caches first in order to have updated data
        try {
            peopleRepo.listAllPeople().fetch()
        } catch (e: Throwable) {
            // Ignored
        }
        // Whether or not the refresh worked, the list comes from the caches only.
        val dataRequest = getAllPeopleInfoRequest()
        return dataRequest.syncExecute(DataStrategy.CACHE_ONLY_STRATEGY)
    }

    override fun load(key: Long): PersonInfo {
        return getPersonInfoOrThrow(key)
    }

    fun getPersonInfoOrThrow(personId: Long): PersonInfo {
        // Refresh the person first; a failure still falls back to the caches
        try {
            peopleRepo.getPerson(personId).syncExecute(DataStrategy.NO_CACHE)
        } catch (e: Throwable) {
            // Ignored
        }
        // Only UnsatisfiableCacheOnlyException becomes CacheItemNotFoundException; other errors
        // from the cache read propagate.
        try {
            return getPersonInfo(personId).syncExecute(DataStrategy.CACHE_ONLY_STRATEGY)
        } catch (e: UnsatisfiableCacheOnlyException) {
            throw DataRequestProcessor.CacheItemNotFoundException("PersonInfo with id '$personId' not found in caches")
        }
    }

    private fun loadCachedPersonInfosOrEmpty(peopleIds: Collection<Long>): List<PersonInfo> {
        val peopleInfo = loadCachedPersonInfos(peopleIds)
        // A partial hit counts as a miss: for ids 1, 2, 3 with only 1 and 2 cached, 2 < 3 and the
        // result is empty.
        if (peopleInfo.count() < peopleIds.size) {
            return emptyList()
        }

        return peopleInfo
    }

    /**
     * The returned list comes from a second cache read, not from the fetched people themselves.
     */
    private fun fetchMissingPeople(peopleIds: Collection<Long>): List<PersonInfo> {
        val people = peopleRepo.filterPeopleByIds(peopleIds, true).syncExecute()
        val retrievedPersonIds = people.map { it.id }
        // Requested ids minus fetched ids: asking for 1, 2, 3 and getting 1 and 3 leaves {2},
        // which is logged as a warning.
        val missingPersonIds = peopleIds.toHashSet()
        missingPersonIds.removeAll(retrievedPersonIds)

        logMissingIds(missingPersonIds)

        return loadCachedPersonInfos(peopleIds)
    }

    /**
     * True when the event's class is Person or a supertype of Person.
     */
    private fun isPersonEntity(event: ProjectEntityEvent<*>) = event.entityClass.isAssignableFrom(Person::class.java)

    private fun logMissingIds(missingPersonIds: Set<Long>) {
        if (missingPersonIds.isNotEmpty()) {
            Timber.w("Unable to retrieve PersonInfo entities with ids: $missingPersonIds")
        }
    }

    /**
     * The result of execute is dropped; the request is started only to refresh that person's
     * cached entry.
     */
    @SuppressLint("CheckResult")
    private fun onEntityUpdated(event: ProjectEntityEvent<*>) {
        if (!isPersonEntity(event)) return

        val personId: Long = event.entityId

        val dataRequest = buildEntityUpdateRequest(personId)
        dataRequest.useDefaultContext()
        dataRequest.setStrategy(DataStrategy.NO_CACHE)
        dataRequest.execute()
    }

    private fun buildEntityUpdateRequest(personId: Long): DataRequestBuilder<Unit> {
        val requestBuilder = CacheRequestBuilder<Unit>()
        requestBuilder.withCacheModeCheck()

        // The query does nothing; only the source action refreshes the caches
        requestBuilder.setQueryAction(object : QueryAction<Unit, Unit> {
            override fun query(source: Unit) {
                // No-op
            }
        })

        requestBuilder.setSourceAction(object : SourceFetchAction<Unit> {
            override fun fetch() {
                refreshPersonInfoCache(personId)
            }
        })

        return this.requestBuilder(requestBuilder)
    }

    /**
     * For id 42 this gives "PersonInfo/42", since CACHE_TAG is the PersonInfo class's simple name.
     */
    fun getPersonInfoKey(id: Long): String {
        return "${CACHE_TAG}/$id"
    }

    override fun describe(): String = "$CACHE_TAG/list"

    override fun clearMemoryCache() {
        super.clearMemoryCache()
        Timber.v("Clearing PersonInfo memory caches")
    }

    /**
     * Hands back the receivers kept by the last onStop and clears the field, so a second onStart
     * without an onStop in between adds nothing.
     */
    override fun onStart() {
        receivers?.also {
            eventManager.addReceivers(it)
            receivers = null
        }
    }

    /**
     * Subscribes to entity and people-list updates and keeps the returned receivers for the next
     * onStart; a second onStop replaces the kept set.
     */
    override fun onStop() {
        receivers = eventManager.subscribeAll(
            DataEventListener { event, parcelable ->
                onDataEvent(event, parcelable)
            },
            AppEventType.EntityUpdated, AppEventType.PeopleListUpdated
        )
    }

    fun onDataEvent(event: AppEventType, params: Parcelable?) {
        when (event) {
            // EntityUpdated params are cast without a check and must be a ProjectEntityEvent.
            AppEventType.EntityUpdated -> onEntityUpdated(params as ProjectEntityEvent<*>)
            // Any change to the people list drops the in-memory PersonInfo entries.
            AppEventType.PeopleListUpdated -> clearMemoryCache()
            else -> {
                // Ignore
            }
        }
    }

    /**
     * Context name built from the id collection with the "people-info" prefix.
     */
    private class PeopleIdsCacheKey(private val peopleIds: Collection<Long>) : ContextNameProvider {
        override fun getContextName(): String {
            return peopleIds.generateCacheRequestKey("people-info")
        }
    }

    private companion object {

        private val CACHE_TAG = PersonInfo::class.java.simpleName

        // Validation of the requested ids is switched off
        private fun isDefaultFlag() = false

    }

}
