/*
 * A tag repository on top of DataListRepository that uses repoDelegate both as the remote list
 * loader and as the delegate holder. Batch lookups by id build a request whose cache query yields
 * tags only when every id is present in the cached map. Its source action takes each id from that
 * map, or from a single-tag NO_CACHE fetch when the id is absent. getTags builds a prefetch
 * request for all tags under one fixed context key and saves the results to memory and IO. Before
 * a list is saved, stored tags missing from it are deleted, and before a replace the memory cache
 * is cleared.
 */
package app.tag.factory

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.loader.ListLoader
import app.cache.memory.LinkedMemoryCache
import app.cache.source.DataListRepository
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.events.AppEventType
import app.tag.local.TagSecondaryCache
import app.tags.params.TagParams
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.QueryAction
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.tag.TagPage
import timber.log.Timber

class TagRepository2(
        requestProcessor: DataRequestProcessor,
        memoryCache: LinkedMemoryCache<Long, Tag>,
        secondaryCache: TagSecondaryCache,
        private val repoDelegate: TagRepository,
        eventManager: BroadcastDispatcher<AppEventType>
) : DataListRepository<Long, Tag, TagPage, TagParams>(requestProcessor, memoryCache, secondaryCache, eventManager),
        app.tags.params.TagRepository {

    override fun getRemoteListSource(): ListLoader<Long, Tag> =
            repoDelegate

    override fun toItemsMap(items: List<*>): Map<Long, Tag> =
            items.filterIsInstance<Tag>().associateBy { it.id }

    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, TagParams, Tag, TagPage, *, *> =
            repoDelegate

    private fun selectCachedTags(tagIds: Collection<Long>): List<Tag> {
        val requestBuilder = tagsMapRequest
        requestBuilder.useDefaultContext()
        requestBuilder.setStrategy(DataStrategy.CACHE_ONLY_STRATEGY)
        val tags =
                requestBuilder.fetch().get()

        // Example: ids [1, 2, 3] with only 1 and 3 cached gives two tags, and 2 < 3 yields an
        // empty list. Duplicate ids count twice, so [5, 5] with 5 cached gives two copies of tag
        // 5.
        return tagIds
                .mapNotNull { tagId ->
                    tags[tagId]
                }
                .takeIf {
                    // Either consume all tags from cache or return
                    // an empty list in case one of the tags is missing
                    it.size >= tagIds.size
                }
                .orEmpty()
    }

    /**
     * No strategy is set here, unlike selectCachedTags, and the output keeps the order of tagIds.
     */
    private fun resolveTags(tagIds: Collection<Long>): List<Tag> {
        val requestBuilder = tagsMapRequest
        requestBuilder.useDefaultContext()
        val tags =
                requestBuilder.fetch().get()

        return tagIds
                .mapNotNull { tagId ->
                    resolveTag(tagId, tags)
                }
    }

    /**
     * A failed single-tag fetch is logged and returns null, so mapNotNull in resolveTags drops
     * that id instead of failing the whole list.
     */
    private fun resolveTag(tagId: Long, tags: Map<Long, Tag>): Tag? {
        var tag: Tag? = tags[tagId]
        if (tag == null) {
            try {
                val requestBuilder = getTagQuery(tagId)
                requestBuilder.useDefaultContext()
                requestBuilder.setStrategy(DataStrategy.NO_CACHE)
                tag = requestBuilder.fetch().get()
            } catch (e: Exception) {
                Timber.w("Can't retrieve tag id '%d' from list of tags ids", tagId)
            }
        }
        return tag
    }

    /**
     * The empty case must short-circuit because getTagsByIds throws IllegalArgumentException from
     * require on an empty collection.
     */
    override fun getTagLabels(tagIds: Collection<Long>): List<String> =
            if (tagIds.isEmpty())
                emptyList()
            else
                getTagsByIds(tagIds)
                        .apply { useDefaultContext() }
                        .fetch()
                        .get()
                        .map { tag ->
                            tag.name
                        }

    override fun getTagsByIds(tagIds: Collection<Long>): DataRequest.DataRequestBuilder<List<Tag>> {
        require(tagIds.isNotEmpty()) {
            "getTags() was provided with an empty collection " +
                    "of tags ids!"
        }

        // The cache query yields nothing unless every tag is cached,
        // the source action resolves the tags one by one
        return requestBuilder(DataRequest2.CacheRequestBuilder<List<Tag>>().apply {
            setContextName("getTags(List<Long>)")
            setQueryAction(QueryAction { selectCachedTags(tagIds) })
            setSourceAction(SourceFetchAction { resolveTags(tagIds) })
            // The context name comes from the collection's hashCode, so for Lists [1, 2] and [2,
            // 1] give different keys, while equal lists share one.
            setContextProvider(TagIdsRequestKey(tagIds))
        })
    }

    override fun hasSecondaryCache(): Boolean {
        return false
    }

    private class TagIdsRequestKey(private val tagIds: Collection<Long>) : ContextNameProvider {

        override fun getContextName(): String {
            return tagIds.hashCode().toString()
        }
    }

    private object PrefetchRequestKey : ContextNameProvider {
        override fun getContextName(): String {
            return "tag.json:prefetch"
        }

    }

    // Endpoints

    override fun getTagNames(): DataRequest.DataRequestBuilder<List<Tag>> =
            listRequest

    /**
     * Uses withCacheModeCheck, stores results through listPutter and listUpdater, and is forced to
     * NO_CACHE after being built.
     */
    override fun getTags(): DataRequest.DataRequestBuilder<List<Tag>> {
        return requestBuilder(DataRequest2.CacheRequestBuilder<List<Tag>>().apply {
            setContextName("prefetchTags")
            withCacheModeCheck()
            setSourceAction {
                repoDelegate.fetchAllTags()
            }
            setContextProvider(PrefetchRequestKey)
            setStoreMemoryAction(listPutter)
            setStoreIoAction(listUpdater)
        }).apply {
            setStrategy(DataStrategy.NO_CACHE)
        }
    }

    /**
     * deleteOutdatedTags returns immediately for an empty id list, so an empty save removes
     * nothing.
     */
    override fun onPreSave(data: Resource<MutableList<Tag>>) {
        val tagIds = data.get().map { it.id }
        (dataStore as TagSecondaryCache).deleteOutdatedTags(tagIds)
    }

    override fun onPreReplace(data: MutableList<Tag>) {
        // requireNotNull throws IllegalStateException when cache is null.
        requireNotNull(cache).clear()
    }

    fun getTagQuery(tagId: Long): DataRequest.DataRequestBuilder<Tag> =
            getQueryItem(tagId)

    val tagsMapRequest: DataRequest.DataRequestBuilder<MutableMap<Long, Tag>>
        get() = mapRequest
}
