/*
 * Search result model for a comment, holding the author, a badge for the parent item's type, the
 * body and the parent's details. It formats its creation time against a current time that the
 * caller passes in. isTracked adds every field specific to comments to the base SearchItem
 * comparison.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import app.observable.isModelEqual
import com.zalvalin.projects.core.dateformat.RelativeDateFormatter
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.util.RelativeTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Provides details relating to a comment item in the search results
 */
class CommentSearchItem constructor(
    id: Long,
    projectId: Long,
    title: CharSequence?,
    subtitle: CharSequence?,
    name: CharSequence,
    val authorInfo: PersonBaseModel,
    val badgeUiModel: ParentTypeBadge,
    val body: CharSequence,
    val parentType: String,
    val parentName: CharSequence,
    val parentId: Long,
    private val createdOn: Date,
    resources: Resources,
    locale: Locale,
    showRelative: Boolean
) : SearchItem(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {

    /**
     * Created once per item from the constructor's locale and showRelative, so changing either of
     * them needs a new item.
     */
    private val formatter: RelativeTimeFormatter = RelativeDateFormatter(
        locale,
        showRelative
    )

    override val itemType = SearchResultType.COMMENT

    /**
     * currentTime is counted in currentTimeUnit and is turned into milliseconds before formatting;
     * for example, 5 with TimeUnit.SECONDS becomes 5000.
     */
    fun formatCreatedOn(
        resources: Resources,
        currentTimeUnit: TimeUnit,
        currentTime: Long
    ): CharSequence = formatter.formatTimeDifference(
        resources,
        currentTimeUnit.toMillis(currentTime),
        createdOn
    )

    /**
     * The author and the badge are compared with isModelEqual, and the text, the ids and createdOn
     * are compared with equals; a field left out here is ignored when two comments are compared.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other is CommentSearchItem) {
            super.isTracked(other) &&
                    isModelEqual(authorInfo, other.authorInfo) &&
                    isModelEqual(badgeUiModel, other.badgeUiModel) &&
                    body == other.body &&
                    parentType == other.parentType &&
                    parentName == other.parentName &&
                    parentId == other.parentId &&
                    createdOn == other.createdOn
        } else {
            // Any other class, including another SearchItem subclass, never matches.
            false
        }
    }
}
