/*
 * Builds the paginated milestone cache, which fetches one milestone by id and fetches lists a page
 * at a time using MilestoneParams. The builder connects the single and paged fetchers, a mapper
 * that turns each page response into milestones and a count, pagination settings, and a per-params
 * updated-after value kept in SharedPreferences. The same MilestoneCache instance, cast to a
 * multi-key loader, is both the secondary cache and the store behind the paged query, so list and
 * single lookups share its contents. Every network call blocks through sync().
 */
package app.di.store

import android.content.SharedPreferences
import app.cache.lazy.BaseCache
import app.cache.loader2.MultiKeyCacheLoader
import app.cache.query.ApiFilterQuery
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.paging.fetch.impl.PagedResponseConverter
import app.di.store.milestone.MilestoneCache
import app.di.store.model.MilestoneServiceWrapper
import app.milestone.params.MilestoneParams
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage
import com.zalvalin.projects.data.milestone.api.response.MilestoneResponse
import com.zalvalin.projects.data.milestone.api.response.MilestonesResponse

internal class MilestoneListDelegate(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: MilestoneCache,
    private val api: MilestoneServiceWrapper,
    private val converter: MilestoneConverter
) : BaseCache<Long, MilestoneParams, Milestone, MilestonePage, MilestoneResponse.Wrapper,
        MilestonesResponse>() {

    // ================================================
    //  Static Fields
    // ================================================

    companion object {
        /**
         * The key embeds params.hashCode(), so each params value gets its own updated-after entry,
         * and two params with equal hash codes share one.
         */
        fun prefsKey(params: MilestoneParams) = "prefs:milestones_cache/${params.hashCode()}/_updated_after"
    }

    /**
     * MilestoneCache queries by any TextFilterable, so it serves as the store for MilestoneParams.
     */
    @Suppress("UNCHECKED_CAST")
    private val paramsCache = secondaryCache as MultiKeyCacheLoader<Long, Milestone, MilestoneParams>

    // ================================================
    //  Functions
    // ================================================

    private fun fetchMilestone(id: Long): MilestoneResponse.Wrapper {
        // Blocks until the call finishes and hands back the body as the cache's single-item
        // response.
        return api.getMilestone(id).sync().body
    }

    private fun fetchMilestones(
        page: Int,
        params: MilestoneParams,
        updateAfterValue: String?
    ): TeamworkPaginatedResponse<MilestonesResponse> {
        // showDeleted comes from StringBooleans.toTrueIfNotBlank(updateAfterValue), so showing
        // deleted items depends on whether an updated-after date is sent; null or blank means none
        // is sent.
        val query = params.run {
            api.getMilestones(
                projectIds = projectId.toString(),
                page = page,
                pageSize = pageSize,
                status = status,
                orderBy = orderBy,
                orderMode = orderMode,
                updatedAfterDate = updateAfterValue,
                showDeleted = StringBooleans.toTrueIfNotBlank(updateAfterValue),
                searchTerm = searchText
            )
        }
        // Returns the whole paginated response rather than just its body, because the page mapper
        // below reads it as a TeamworkPaginatedResponse.
        return query.sync()
    }

    // ================================================
    //  Abstract Functions
    // ================================================

    override fun createCache(): PaginatedRepo<Long, MilestoneParams, Milestone, MilestonePage,
            MilestoneResponse.Wrapper, MilestonesResponse> {
        return PaginatedRepo.PaginatedCacheBuilder<Long, MilestoneParams, Milestone, MilestonePage,
                MilestoneResponse.Wrapper, MilestonesResponse>().apply {
            setNameProvider(MilestoneTypeName)
            configure {
                // The by-id fetcher is a reference to fetchMilestone, so it runs only when the
                // cache asks for an item.
                item(SingleFetcher(::fetchMilestone))
                items(object : PaginatedFetcher2<MilestoneParams, MilestonesResponse> {
                    // The tag the cache passes for a page is forwarded as the updated-after date.
                    override fun fetchPage(page: Int, params: MilestoneParams, tag: String?) =
                        fetchMilestones(page, params, tag)
                })
                responseTransform(MilestonesResponseMapper())
                configure {
                    clearCacheCleanup()
                    setPagination(50, 2)
                    configure {
                        // The updated-after value is stored in updatedAfterPrefs under
                        // prefsKey(params), so it survives process restarts and stays separate for
                        // each params.
                        setPreferences(updatedAfterPrefs)
                        setKeyProvider { prefsKey(it) }
                    }
                }
            }
            // The cast MilestoneCache is registered both as the secondary cache and as the store
            // for paginated items.
            setSecondaryCache(paramsCache)
            withPaginatedItems(paramsCache) {
                // Each fetched page becomes a MilestonePage through its constructor.
                it.setDataPageFactory(::MilestonePage)
                // The query wraps the paged fetcher handed in by the storage config
                it.setItemsProvider { api -> ApiFilterQuery(paramsCache, api) }
            }
        }.build()
    }

    /**
     * Splits a page into one wrapper per milestone through the converter; the count is the number
     * of milestones in this page's body, so an empty page counts as 0.
     */
    private inner class MilestonesResponseMapper :
        PagedResponseConverter<MilestoneResponse.Wrapper, MilestonesResponse, Milestone>(converter) {
        /**
         * Maps the whole response body through the delegate's converter into one wrapper per
         * milestone.
         */
        override fun extractItemsBase(response: TeamworkPaginatedResponse<MilestonesResponse>) =
            this@MilestoneListDelegate.converter.mapList(response.body)

        /**
         * For example, a page that holds 50 milestones reports 50, whatever the server's overall
         * total is.
         */
        override fun getTotalCount(response: TeamworkPaginatedResponse<MilestonesResponse>) =
            response.body.milestones.size
    }

    // ================================================
    //  Inner Objects
    // ================================================

    object MilestoneTypeName : NameProvider {
        /**
         * setNameProvider hands this name to the cache builder.
         */
        override fun getName(): String = "milestone"
    }
}
