/*
 * Holds one person search hit, with names, company and optional avatar URL and job title, typed as
 * PERSON.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class PersonSearchResult(
    override val id: Long,
    val companyName: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val jobTitle: String?,
) : BaseSearchResult(id, SearchResultType.PERSON)
