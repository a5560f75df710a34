/*
 * Maps a person search response to the domain result. Id, company name, first name, last name,
 * avatar URL and title are passed by position, so their order must match the PersonSearchResult
 * constructor.
 */
package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.PersonSearchResult
import com.zalvalin.projects.data.search.api.response.PersonSearchResultResponse

/**
 * Converter for [PersonSearchResultResponse] to [PersonSearchResult].
 */
class PersonSearchResultConverter : ResponseMapper<PersonSearchResultResponse, PersonSearchResult> {

    override fun mapEntity(response: PersonSearchResultResponse): PersonSearchResult =
        PersonSearchResult(
            response.id,
            response.companyName,
            response.firstName,
            response.lastName,
            response.avatarUrl,
            response.title
        )
}
