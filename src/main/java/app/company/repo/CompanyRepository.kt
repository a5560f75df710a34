package app.company.repo

import app.broadcast.BroadcastDispatcher
import app.cache.Clearable
import app.cache.key2.PageKey
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.company.cache.CompanyCache2
import app.events.AppEventType
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.company.CompanyPage

/**
 * Repository for company data, backed by the secondary list cache and
 * the repository helper, without a primary cache.
 */
class CompanyRepository(
    requestProcessor: DataRequestProcessor,
    secondaryListCache: CompanyCache2,
    repoHelper: PartialCompanyRepository,
    eventManager: BroadcastDispatcher<AppEventType>,
) : RepoBackedRepository<Long, CompanyInfo, CompanyPage, PageKey>(
    requestProcessor,
    null, // no primary cache
    secondaryListCache,
    repoHelper,
    eventManager
), Clearable
{
    // Always false, even though secondaryListCache is passed to the base constructor.
    override fun hasSecondaryCache(): Boolean = false

    /**
     * No parameters handler for company repository.
     */
    override fun getParamsHandler(): ParamsConsumer<PageKey>? = null
}
