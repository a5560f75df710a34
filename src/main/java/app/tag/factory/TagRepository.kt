/*
 * Builds a paginated tag cache and loads tags through it. createCache combines the remote
 * fetchers, a response extractor, clearing, pagination, per-params "updated after" keys stored in
 * SharedPreferences, and the secondary cache into one PaginatedRepo. loadAll reads normal tags
 * through the base class delegate using default params. fetchAllTags also fetches special tags
 * directly in parallel, flags them special, and puts them ahead of the normal ones. Params marked
 * isSpecialTags send the page fetcher to the special tags endpoint instead of the paged one.
 */
package app.tag.factory

import android.content.SharedPreferences
import app.cache.lazy.BaseCache
import app.cache.loader.ListLoader
import app.cache.repo.PaginatedRepo
import app.cache.repo.PaginatedRepo.PaginatedCacheBuilder
import app.cache.source.NameProvider
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.paging.fetch.impl.PagedResponseConverter
import app.tag.local.TagSecondaryCache
import app.tag.remote.TagRemoteService
import app.tags.params.TagParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.tag.TagPage
import com.zalvalin.projects.data.tag.api.response.TagResponse
import com.zalvalin.projects.data.tag.api.response.TagsResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class TagRepository(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: TagSecondaryCache,
    private val responseConverter: TagConverter,
    private val tagsApi: TagRemoteService,
) : BaseCache<
        Long,
        TagParams,
        Tag,
        TagPage,
        TagResponse,
        TagsResponse
>(), ListLoader<Long, Tag>
{
    private val tagsExtractor = TagsResponseExtractor()

    override fun createCache(): PaginatedRepo<
            Long,
            TagParams,
            Tag,
            TagPage,
            TagResponse,
            TagsResponse
    > = with(PaginatedCacheBuilder<Long, TagParams, Tag, TagPage, TagResponse, TagsResponse>()) {
        setNameProvider(TagsCacheKey)
        configure {
            // data sources
            item(SingleFetcher(this@TagRepository::getTagFromSource))
            // The fetcher ignores requestId and passes only page and params on to fetchTagsPage,
            // so special and normal requests share one path.
            items(object: PaginatedFetcher2<TagParams, TagsResponse> {
                override fun fetchPage(
                    page: Int,
                    params: TagParams,
                    requestId: String?
                ): TeamworkPaginatedResponse<TagsResponse> {
                    return fetchTagsPage(page, params)
                }
            })
            // response converter
            responseTransform(tagsExtractor)
            // cache setup
            configure {
                clearCacheCleanup()
                // The first value equals the 500 page size that createDefaultParams uses.
                setPagination(500, 5)
                // prefs and key function for the "updated after" values
                configure {
                    setPreferences(updatedAfterPrefs)
                    // Each params object gets its own key, derived from its hashCode: params with
                    // hashCode 42 use "prefs:tags_cache/42/updated_after". Two params objects
                    // share a stored value only when their hash codes match.
                    setKeyProvider { buildUpdatedAfterKey(it) }
                }
            }
        }

        setSecondaryCache(secondaryCache)

        // Pages built from secondaryCache items are created with the TagPage constructor.
        withPaginatedItems(secondaryCache) {
            // page creation factory
            it.setDataPageFactory(::TagPage)
        }
        build()
    }

    private fun createDefaultParams(): TagParams {
        return TagParams(
            pageSize = 500
        )
    }

    private fun getTagFromSource(id: Long): TagResponse {
        // sync() runs the request on the calling thread, and only the body is passed on.
        val response = tagsApi.getTag(id).sync()
        return response.body
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun fetchSpecialTags(): TeamworkPaginatedResponse<TagsResponse> {
        return tagsApi.getSpecialTags().sync()
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun loadAll(): List<Tag> {
        // The default params set only a page size of 500, so this loads normal tags through the
        // configured cache.
        return delegate.load(createDefaultParams())
    }

    override fun describe(): String {
        return "tags.json"
    }

    fun fetchTagsPage(
        page: Int,
        params: TagParams
    ): TeamworkPaginatedResponse<TagsResponse> {
        // The special branch makes one request and ignores page, so every page number gets the
        // same special tags.
        return if (params.isSpecialTags) {
            fetchSpecialTags()
        } else {
            tagsApi.getTags(page, params.pageSize).sync()
        }
    }

    private inner class TagsResponseExtractor : PagedResponseConverter<TagResponse, TagsResponse, Tag>(responseConverter) {
        override fun extractItemsBase(response: TeamworkPaginatedResponse<TagsResponse>): List<TagResponse> {
            // Only the tags list is taken from the body; any other field of the response is
            // dropped.
            return response.body.tags
        }
    }

    fun extractSpecialTags(response: TeamworkPaginatedResponse<TagsResponse>): List<Tag> {
        // The shared extractor converts special tags exactly as it converts normal ones. Each
        // returned Tag is then changed in place to be flagged special.
        val tags = tagsExtractor.mapItems(tagsExtractor.extractItemsBase(response))
        tags.forEach { tag -> tag.isSpecial = true }
        return tags
    }

    fun fetchAllTags(): List<Tag> {
        // Both loads run on computation threads at the same time. blockingGet holds the calling
        // thread until both finish, and an error from either one surfaces there.
        val specialTagsObservable = Single.fromCallable {
            fetchSpecialTags()
        }.map { response ->
            extractSpecialTags(response)
        }.subscribeOn(Schedulers.computation())

        val normalTagsObservable = Single.fromCallable {
            loadAll()
        }.subscribeOn(Schedulers.computation())

        return Single.zip(
            specialTagsObservable, normalTagsObservable,
            BiFunction<List<Tag>, List<Tag>, List<Tag>> { specialTags, normalTags ->
                // Combine the results into a single list
                mergeTags(specialTags, normalTags)
            }
        ).blockingGet()
    }

    // Special tags come first, then normal ones, with duplicates kept: 2 special and 3 normal tags
    // give a list of 5.
    fun mergeTags(specialTags: List<Tag>, normalTags: List<Tag>): List<Tag> {
        val tags = mutableListOf<Tag>()
        tags.addAll(specialTags)
        tags.addAll(normalTags)
        return tags
    }

    private object TagsCacheKey : NameProvider {
        override fun getName(): String = "tags"
    }

    companion object {
        fun buildUpdatedAfterKey(params: TagParams): String {
            return "prefs:tags_cache/${params.hashCode()}/updated_after"
        }
    }
}
