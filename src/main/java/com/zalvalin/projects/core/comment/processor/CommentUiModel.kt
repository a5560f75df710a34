/*
 * Holds one comment ready for display: the body, attachments and reactions are wrapped as
 * observable model properties, while author, creation date, privacy, notified count and link path
 * are plain fields. isTracked compares those fields and the nested models to decide whether two
 * instances show the same content. formatCreatedOn turns createdOn into relative text through a
 * RelativeDateFormatter built from the constructor's locale and short-date flag. The notified
 * helpers choose text, colour and icon by whether peopleNotifiedCount is above zero.
 */
package com.zalvalin.projects.core.comment.processor

import android.content.res.Resources
import app.observable.ObservableModel
import app.observable.isModelEqual
import app.ui.util.ThemeUtils
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.core.AnimIds
import com.zalvalin.projects.core.CommentResIds
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.dateformat.RelativeDateFormatter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.reaction.ReactionsUiModel
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.util.RelativeTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * UI model for displaying comment details on the screen
 */
class CommentUiModel(
        locale: Locale, useShortDate: Boolean, id: Long, private val author: PersonBaseModel,
        body: RichText, val contentType: String, private val createdOn: Date,
        val isPrivate: Boolean, private val peopleNotifiedCount: Int, private val entityLinkPath: String,
        filesContainer: FileListModel, reactionsContainerUiModel: ReactionsUiModel
) : ObservableModel(id), HasLinkPath {

    /**
     * Markdown body model providing the rendering functionality
     */
    val body by createModelProperty(body)

    /**
     * Container of comment attachments
     */
    val filesContainer by createModelProperty(filesContainer)

    /**
     * Reactions container, observed like body and filesContainer and compared in isTracked.
     */
    val reactionsContainerUiModel by createModelProperty(reactionsContainerUiModel)

    /**
     * Read once from the constructor argument at construction: the type of the first selected
     * reaction, or null when none is selected.
     */
    val reactionOwnerName: String? = reactionsContainerUiModel.reactions
            .firstOrNull { it.selected }?.type


    override val linkPath: String
        get() = entityLinkPath

    /**
     * Layout type of the comment item
     */
    val layoutType = ResourceIds.commentItem

    /**
     * Helper to format the comment date
     */
    private val dateFormatter: RelativeTimeFormatter = RelativeDateFormatter(locale, useShortDate)

    /**
     * layoutType is the same constant for every instance, so that check only matters once the
     * other value is known to be a CommentUiModel; nested models go through isModelEqual rather
     * than reference equality.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is CommentUiModel) {
            return false
        }

        val isSameAuthor = isModelEqual(author, other.author)
        val isSameLayout = layoutType == other.layoutType
        val isSameCreateDate = createdOn == other.createdOn
        val isSameScope = isPrivate == other.isPrivate && peopleNotifiedCount == other.peopleNotifiedCount

        val isSameUrl = entityLinkPath == other.entityLinkPath
        return isSameAuthor && isSameLayout && isSameCreateDate && isSameScope && isSameUrl
                && isModelEqual(body, other.body) && isModelEqual(filesContainer, other.filesContainer)
                && isModelEqual(reactionsContainerUiModel, other.reactionsContainerUiModel)
    }

    /**
     * Formats the comment creation date relative to the given current time
     *
     * @param resources Context resources for supporting all languages
     * @param currentTimeUnit Measurement unit of the current time
     * @param time Current time
     * @return Formatted string representing the creation date of the comment
     */
    fun formatCreatedOn(resources: Resources, currentTimeUnit: TimeUnit, time: Long): CharSequence {
        // Normalises the caller's clock to milliseconds, e.g. TimeUnit.SECONDS with 90 gives
        // 90000, before the difference to createdOn is formatted.
        val timeMillis = currentTimeUnit.toMillis(time)
        return dateFormatter.formatTimeDifference(resources, timeMillis, createdOn)
    }

    /**
     * A null avatar URL becomes an empty string, so callers never receive null.
     */
    val authorAvatarUrl: String
        get() = author.avatarUrl.orEmpty()

    val authorName: CharSequence
        get() = author.name

    /**
     * Provides comparators to sort comments by creation date
     */
    object CommentComparators {
        /**
         * Both compare the Date values, so ascending puts the oldest comment first and descending
         * the newest.
         */
        val ascendingByDate = compareBy(CommentUiModel::createdOn)
        val descendingByDate = compareByDescending(CommentUiModel::createdOn)
    }

    /**
     * The count is passed twice: once to pick the plural form and once as the format argument, so
     * 3 yields the "3 people" form; zero or a negative count falls back to the single no-one
     * string.
     */
    fun getNotifiedText(resources: Resources): CharSequence = if (peopleNotifiedCount > 0) {
        resources.getQuantityString(CommentResIds.peopleNotified, peopleNotifiedCount, peopleNotifiedCount)
    } else {
        resources.getString(StringIds.noOneNotified)
    }

    fun getNotifiedTextColor(theme: Resources.Theme): Int = ThemeUtils.resolveAttrValue(theme,
            if (peopleNotifiedCount > 0) ThemeAttrs.notifiedTextColor else ThemeAttrs.defaultTextColor)

    val notifiedIcon: Int
        get() = if (peopleNotifiedCount > 0) AnimIds.notified else AnimIds.notNotified
}
