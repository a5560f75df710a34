/*
 * Turns a comment search hit into a comment row. The author goes through the shared person
 * converter, and the parent badge pairs an id with the parent type. The body is flattened to one
 * block of text, and the locale and toggled setting are read from the settings provider on every
 * call.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import app.locale.ExtendedContract
import app.entity2.collapseNewlines
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.CommentSearchResult
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.search.items.CommentSearchItem
import com.zalvalin.projects.core.search.items.ParentTypeBadge

class CommentSearchResultConverter(
    private val resources: Resources,
    private val systemSettingsProvider: ExtendedContract,
    private val personInfoUiModelConverter: PersonInfoConverter
) : EntityMapper<CommentSearchResult, CommentSearchItem> {

    /**
     * Pairs the comment's own id, not parentId, with the parent type to build the badge.
     */
    private fun toReference(entity: CommentSearchResult): ParentTypeBadge {
        val referenceId = entity.id
        val referenceType = entity.parentType
        return ParentTypeBadge(referenceId, referenceType)
    }

    /**
     * Delegates to the shared person converter so comment authors look like people elsewhere in
     * the app.
     */
    private fun toAuthor(entity: CommentSearchResult): PersonBaseModel =
        personInfoUiModelConverter.map(entity.author)

    override fun map(entity: CommentSearchResult): CommentSearchItem {
        val entityId = entity.id
        val dateTime = entity.createdOnDate
        val is24HourFormat = systemSettingsProvider.isToggled
        // Newlines are collapsed first and only then trimmed, so any whitespace left at the ends
        // after collapsing is removed too.
        val collapsedBody = entity.body.collapseNewlines().trim()
        // projectId is fixed at -1 and name is empty; the comment's text goes in body and its
        // parent goes in parentType, parentName and parentId.
        return CommentSearchItem(
            id = entityId,
            projectId = -1,
            title = entity.projectName,
            subtitle = entity.companyName,
            name = "",
            authorInfo = toAuthor(entity),
            badgeUiModel = toReference(entity),
            body = collapsedBody,
            parentType = entity.parentType,
            parentName = entity.parentTitle,
            parentId = entity.parentId,
            createdOn = dateTime,
            resources = resources,
            locale = systemSettingsProvider.locale,
            showRelative = is24HourFormat
        )
    }
}
