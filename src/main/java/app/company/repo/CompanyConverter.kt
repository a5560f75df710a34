package app.company.repo

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedData

/**
 * Converter for transforming included company data from the API
 * into [CompanyInfo] domain entities.
 */
class CompanyConverter : ResponseMapper<CompanyIncludedData, CompanyInfo> {

    /**
     * Only the id and the name are copied; any other included fields are dropped.
     */
    override fun mapEntity(response: CompanyIncludedData): CompanyInfo {
        return CompanyInfo(
            companyId = response.companyId,
            name = response.companyName
        )
    }
}
