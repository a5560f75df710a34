package app.di.store

import android.content.SharedPreferences
import app.cache.delegate.ListKeyDelegate
import app.cache.query.ApiFilterQuery
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.di.store.milestone.MilestoneCache
import app.di.store.model.MilestoneServiceWrapper
import app.milestone.params.MilestoneParams
import app.util.text.toTrueIfNotBlank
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
) : ListKeyDelegate<Long, MilestoneParams, Milestone, MilestonePage, MilestoneResponse.Wrapper,
        MilestonesResponse>() {

    // ================================================
    //  Static Fields
    // ================================================

    companion object {
        /**
         * The key embeds params.hashCode(), so each params hash keeps its own stored updated-after
         * value, and params with an equal hash share one.
         */
        fun prefsKey(params: MilestoneParams) = "prefs:milestones_cache/${params.hashCode()}/_updated_after"
    }

    // ================================================
    //  Functions
    // ================================================

    private fun fetchMilestone(id: Long): MilestoneResponse.Wrapper {
        // sync() blocks the calling thread until the response arrives; only the body is returned.
        return api.getMilestone(id).sync().body
    }

    private fun fetchMilestones(
        page: Int,
        params: MilestoneParams,
        updateAfterValue: String?
    ): TeamworkPaginatedResponse<MilestonesResponse> {
        val query = params.run {
            api.getMilestones(
                projectId = projectId.toString(),
                page = page,
                pageSize = pageSize,
                status = status,
                sorting = orderBy,
                direction = orderMode,
                updatedAfter = updateAfterValue,
                includeUpdatedAfterDeletions = updateAfterValue.toTrueIfNotBlank(),
                searchTerm = searchText
            )
        }
        return query.sync()
    }

    // ================================================
    //  Abstract Functions
    // ================================================

    override fun createCache(): PaginatedRepo<Long, MilestoneParams, Milestone, MilestonePage,
            MilestoneResponse.Wrapper, MilestonesResponse> {
        return PaginatedRepo.Builder<Long, MilestoneParams, Milestone, MilestonePage,
                MilestoneResponse.Wrapper, MilestonesResponse>().apply {
            typeName(MilestoneTypeName)
            source {
                single(::fetchMilestone)
                paged(::fetchMilestones)
                dataConversion {
                    converter = this@MilestoneListDelegate.converter
                    // The count is the number of milestones in this page's body; an empty page
                    // counts as 0.
                    resultCountMapper = { it.body.milestones.size }
                }

                cacheConfig {
                    enable()
                    pageLimits(50, 2)
                    configureLastUpdatedAfter {
                        preferences = updatedAfterPrefs
                        // Routes the updated-after value through prefsKey so each params set reads
                        // and writes its own entry in updatedAfterPrefs.
                        paramsKeyMapper = { prefsKey(it) }
                    }
                }
            }
            // One MilestoneCache instance serves as both the secondary cache and the data storage
            // below.
            withSecondaryCache(secondaryCache)
            dataStorage(secondaryCache) {
                pageFactory = ::MilestonePage
                // The query wraps the paged fetcher handed in by the storage config
                queryFactory = { api -> ApiFilterQuery(secondaryCache, api) }
            }
        }.build()
    }

    // ================================================
    //  Inner Objects
    // ================================================

    object MilestoneTypeName : NameProvider {
        override val name: String get() = "milestone"
    }
}
