/*
 * Maps a company's JSON id and name onto CompanyIncludedData, and Wrapper holds a list of them
 * under companies.
 */
package com.zalvalin.projects.data.company.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanyIncludedResponse(
    @Json(name = "id") override val companyId: Long,
    @Json(name = "name") override val companyName: String,
) : CompanyIncludedData {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val companies: List<CompanyIncludedResponse>
    )

    companion object {
        /**
         * JSON:API sparse-fieldset parameter that limits returned company fields to id and name,
         * the two fields this class reads.
         */
        const val PARAM_COMPANIES_SPARSE = "fields[companies]=id,name"
    }
}
