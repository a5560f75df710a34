/*
 * Builds a person search row. The job title is used as the prefix, and the id, names and avatar
 * are wrapped in a PersonBaseModel.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.PersonSearchResult
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.search.items.PersonItem

class PersonSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<PersonSearchResult, PersonItem> {
    /**
     * Names and avatar URL pass through unchanged, and the person model reuses the hit's id.
     */
    private fun toPersonInfo(result: PersonSearchResult): PersonBaseModel =
        PersonBaseModel(result.id, result.firstName, result.lastName, result.avatarUrl)

    override fun map(entity: PersonSearchResult): PersonItem {
        return PersonItem(
            id = entity.id,
            companyName = entity.companyName,
            prefix = entity.jobTitle,
            personUiModel = toPersonInfo(entity),
            resources = resources
        )
    }
}
