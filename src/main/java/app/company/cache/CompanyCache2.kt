/*
 * Company cache that hands the company DAO and the projects database to SyncRepository and also
 * acts as a QueryStore keyed by PageKey. It does not support paged queries, and both insert hooks
 * are left empty.
 */
package app.company.cache

import app.cache.disk.QueryStore
import app.cache.key2.PageKey
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

class CompanyCache2(
    projectsDb: ProjectsCacheDatabase,
    companiesDao: CompanyCache,
): SyncRepository<Long, CompanyInfo, CompanyInfo>(dao = companiesDao, db = projectsDb),
    QueryStore<Long, CompanyInfo, PageKey>
{
    /**
     * Every call throws UnsupportedOperationException, whatever the page key, so companies cannot
     * be paged through this store.
     */
    override fun query(requestParams: PageKey): List<CompanyInfo> {
        throw UnsupportedOperationException("`getItems(Params)` is not implemented for relationship entities")
    }

    override fun onBeforeInsert(item: CompanyInfo) {
    }

    override fun insertRelated(item: CompanyInfo) {
    }
}
