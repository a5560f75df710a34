/*
 * Repository helper for companies that arrive only as data included in other responses. It hands
 * CompanyCache2 to BaseCache as the secondary cache and CompanyConverter as the converter that
 * turns included records into CompanyInfo. Fetching one company or a first page from the remote
 * side always throws. That leaves convertResponses, which passes the body list through unchanged,
 * and createPage, which wraps converted items into a CompanyPage.
 */
package app.company.repo

import app.cache.key2.PageKey
import app.company.cache.CompanyCache2
import app.data.repository.paginated.BaseCache
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.company.CompanyPage
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedData
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse

/**
 * Repository helper for companies that only come as partial (included) data.
 *
 * Single item and list requests are not supported.
 */
class PartialCompanyRepository(
    secondaryCache: CompanyCache2,
    companyConverter: CompanyConverter
) : BaseCache<Long, CompanyInfo, CompanyPage, PageKey, CompanyIncludedData, List<CompanyIncludedResponse>>(
    secondaryCache = secondaryCache,
    responseConverter = companyConverter
) {

    override fun getName(): String = "company"

    override fun fetchFirstPage(params: PageKey): TeamworkPaginatedResponse<List<CompanyIncludedResponse>> {
        throw UnsupportedOperationException("`executeListItemsRequest()` is not implemented for partial data")
    }

    override fun fetchOne(key: Long): CompanyIncludedResponse {
        throw UnsupportedOperationException("`executeItemRequest()` is not implemented for partial data")
    }

    /**
     * Arguments go to CompanyPage in the same order: for example, 3 companies on page 0 with page
     * size 50 and total 3 give CompanyPage(list, 0, 50, 3).
     */
    override fun createPage(dataList: List<CompanyInfo>, pageId: Int, pageSize: Int, total: Int): CompanyPage {
        return CompanyPage(dataList, pageId, pageSize, total)
    }

    /**
     * The body is the list of included companies as it came.
     */
    override fun convertResponses(response: TeamworkPaginatedResponse<List<CompanyIncludedResponse>>): List<CompanyIncludedData> {
        // The body is returned as is because each CompanyIncludedResponse already serves as a
        // CompanyIncludedData. Mapping to CompanyInfo happens later through CompanyConverter.
        return response.body
    }
}
