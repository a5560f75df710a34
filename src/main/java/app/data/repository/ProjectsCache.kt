/*
 * Builds a paginated project cache that fetches single projects and project pages from the
 * projects API and keeps them in a secondary project store. createCache wires the fetchers, a
 * response converter, cleanup counting, pagination settings and a per-params preferences key into
 * PaginatedCacheBuilder. Projects fetched singly or converted by ProjectsPager also have their
 * company written to the company cache and their category, when present, to the category cache.
 * Listing requests send a filter term normalized by RequestDates, while filtered queries go
 * through ProjectsFetcher. The companion builds the preferences key that CacheKeyMapper hands to
 * the builder.
 */
package app.data.repository

import android.content.SharedPreferences
import app.cache.lazy.BaseCache
import app.cache.query.FilterQueryBase
import app.cache.repo.PaginatedRepo
import app.cache.repo.PaginatedRepo.PaginatedCacheBuilder
import app.cache.source.NameProvider
import app.cache.source.repository.RequestDates
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.category.cache.CategoryCache
import app.company.cache.CompanyCache2
import app.company.repo.CompanyConverter
import app.data.cache.ProjectsApiClient
import app.data.settings.ProjectResponseMapper
import app.paging.fetch.impl.PagedResponseConverter
import app.project.ProjectParams
import app.project.dao.ProjectCache
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage
import com.zalvalin.projects.data.category.api.response.CategoryInfo
import com.zalvalin.projects.data.project.api.response.ProjectResponse
import com.zalvalin.projects.data.project.api.response.ProjectResponse.Wrapper
import com.zalvalin.projects.data.project.api.response.ProjectsResponse
import java.io.IOException

class ProjectsCache(

    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: ProjectCache,
    private val categoriesCache: CategoryCache,
    private val companiesCache: CompanyCache2,

    private val projectsApi: ProjectsApiClient,
    private val projectConverter: ProjectResponseMapper,
    private val companyInfoConverter: CompanyConverter

) : BaseCache<Long, ProjectParams, Project, ProjectsPage, Wrapper, ProjectsResponse>() {

    override fun createCache(): PaginatedRepo<Long, ProjectParams, Project, ProjectsPage, Wrapper, ProjectsResponse> {
        return PaginatedCacheBuilder<Long, ProjectParams, Project, ProjectsPage, Wrapper, ProjectsResponse>().apply {
            // The builder identifies this cache by the name "project".
            setNameProvider(object : NameProvider {
                override fun getName(): String = "project"
            })
            configure {
                // Single items are fetched by project id through fetchProject.
                item(SingleFetcher(::fetchProject))
                items(object : PaginatedFetcher2<ProjectParams, ProjectsResponse> {
                    // The builder's tag is forwarded as the filter term, which fetchProjects
                    // normalizes before sending.
                    override fun fetchPage(page: Int, params: ProjectParams, tag: String?) = fetchProjects(page, params, tag)
                })
                // ProjectsPager converts raw page responses and side-caches their categories and
                // companies.
                responseTransform(ProjectsPager())
                configure {
                    cacheCleanup(object : CountableQuery<ProjectParams> {
                        override fun countMatches(params: ProjectParams, updatedAfterParam: String): Int {
                            // The params argument is not used; the count depends only on the
                            // updated-after value passed in.
                            return secondaryCache.countProjectsChangedBefore(updatedAfterParam)
                        }
                    })
                    setPagination(50, 2)
                    configure {
                        setPreferences(updatedAfterPrefs)
                        // Keys stored in updatedAfterPrefs come from CacheKeys.cacheKey, one per
                        // distinct params hash.
                        setKeyProvider(CacheKeyMapper)
                    }
                }
            }
            setSecondaryCache(secondaryCache)
            withPaginatedItems(secondaryCache) {
                // Pages are assembled by ProjectsPageFactory, and each call to the items provider
                // creates a new ProjectsFetcher.
                it.setDataPageFactory(ProjectsPageFactory::createPage)
                it.setItemsProvider { ProjectsFetcher() }
            }
        }.build()
    }

    /**
     * Any failure from sync() propagates, and the side caches are written only after the body has
     * been read.
     */
    private fun fetchProject(projectId: Long): Wrapper {
        val request = projectsApi.getProject(projectId)
        val response: TeamworkResponse<Wrapper> = request.sync()
        val wrapper: Wrapper = response.body
        cacheCategory(wrapper.project)
        cacheCompany(wrapper.project)
        return wrapper
    }

    private fun fetchProjects(page: Int, params: ProjectParams, filterTerm: String?): TeamworkPaginatedResponse<ProjectsResponse> {
        val normalizedFilterTerm = RequestDates.normalizeDate(filterTerm)
        // The page number comes from the builder's fetchPage call rather than params.page, and the
        // final flag is true only for the ALL and ARCHIVED statuses.
        val request = projectsApi.listProjects(
            page,
            params.pageSize,
            params.status,
            params.orderBy,
            params.orderMode,
            normalizedFilterTerm,
            StringBooleans.toTrueIfNotBlank(normalizedFilterTerm),
            matchesStatusFilter(params)
        )
        return request.sync()
    }

    /**
     * Runs filtered searches against the API, with secondaryCache handed to FilterQueryBase.
     */
    private inner class ProjectsFetcher : FilterQueryBase<ProjectParams, Project, ProjectsResponse>(secondaryCache) {

        @Throws(TeamworkHttpException::class, IOException::class)
        override fun fetchFilteredPage(params: ProjectParams, filterTerm: String): TeamworkPaginatedResponse<ProjectsResponse> {
            // Unlike fetchProjects, this request uses params.page and passes the filter term
            // without date normalization.
            val request = projectsApi.searchProjects(
                params.page,
                params.pageSize,
                params.status,
                params.orderBy,
                params.orderMode,
                filterTerm
            )
            return request.sync()
        }
    }

    private fun cacheCategory(response: ProjectResponse) {
        val category = response.category
        // Projects without a category are skipped rather than inserted as null.
        if (category != null) {
            categoriesCache.insertCategory(category)
        }
    }

    private fun cacheCategoryList(list: List<Wrapper>) {
        val categories: MutableList<CategoryInfo> = ArrayList<CategoryInfo>()
        for (wrapper in list) {
            val category = wrapper.project.category
            if (category != null) {
                categories.add(category)
            }
        }
        // All non-null categories go in one batch, so the call is still made with an empty list.
        categoriesCache.insertCategories(categories)
    }

    private fun cacheCompany(response: ProjectResponse) {
        // Unlike the category, a company is always mapped and written, keyed by its id.
        val companyInfo: CompanyInfo = companyInfoConverter.mapEntity(response.company)
        companiesCache.write(companyInfo.id, companyInfo)
    }

    private fun cacheCompanyList(list: List<Wrapper>) {
        // Sized to the page so every project's company is mapped, then written with a single
        // writeAll call.
        val companies = ArrayList<CompanyInfo>(list.size)
        for (wrapper in list) {
            val companyInfo: CompanyInfo = companyInfoConverter.mapEntity(wrapper.project.company)
            companies.add(companyInfo)
        }
        companiesCache.writeAll(companies)
    }

    // Archived and "all" listings need the extra status flag on the request
    private fun matchesStatusFilter(params: ProjectParams): Boolean {
        // Matching is exact and case-sensitive, so "archived" or "Archived" gives false.
        return when(params.status) {
            "ALL", "ARCHIVED" -> true
            else -> false
        }
    }

    private inner class ProjectsPager : PagedResponseConverter<Wrapper, ProjectsResponse, Project>(
        projectConverter
    ) {

        override fun extractItemsBase(response: TeamworkPaginatedResponse<ProjectsResponse>): List<Wrapper> {
            // Each raw project in the page body is wrapped individually, keeping the page's order.
            return response.body.projects.map { Wrapper(it) }
        }

        override fun extractItems(response: TeamworkPaginatedResponse<ProjectsResponse>): List<Wrapper> {
            // The wrappers are returned unchanged after their categories and companies are cached.
            val wrapperList = super.extractItems(response)
            cacheCategoryList(wrapperList)
            cacheCompanyList(wrapperList)
            return wrapperList
        }
    }

    companion object CacheKeys {

        fun cacheKey(params: ProjectParams): String {
            // Params with equal hash codes share one key, so a hash of 12345 gives
            // "prefs:projects_cache/12345/_updated_after".
            val hash = params.hashCode()
            return "prefs:projects_cache/$hash/_updated_after"
        }
    }
}
