package com.zalvalin.projects.core.messages.model

import android.content.res.Resources
import android.text.format.DateUtils
import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import java.util.Date

/**
 * One row of the message list: author, category, last change, title, body preview, tags and the
 * reply count. The category is looked up after conversion and set through [setCategory].
 */
class MessageItemUiModel(
    id: Long,
    val categoryId: Long,
    val authorAvatarUrl: String?,
    val authorDisplayName: String,
    private val lastChangedOn: Date?,
    val title: String,
    val bodyText: CharSequence,
    val tags: List<TagItemUiModel>,
    private val repliesCount: Int
) : ObservableModel(id) {

    private var categoryInfo: CategoryInfoUiModel? by createSingleProperty(null)

    /**
     * Rows are sorted newest first by their last change; a message with none sorts last.
     */
    val sortKey: Long
        get() = lastChangedOn?.time ?: 0L

    val hasCategory: Boolean
        get() = categoryInfo?.name != null

    val categoryName: String?
        get() = categoryInfo?.name

    val categoryColor: Int?
        get() = categoryInfo?.color

    val hasTags: Boolean
        get() = tags.isNotEmpty()

    val hasReplies: Boolean
        get() = repliesCount > 0

    fun setCategory(category: CategoryInfoUiModel?) {
        categoryInfo = category
    }

    /**
     * The last change relative to now ("5 minutes ago"), or nothing when the message has none.
     */
    fun formatLastChanged(resources: Resources): String {
        val date = lastChangedOn ?: return ""
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }

    fun getRepliesText(resources: Resources): String =
        resources.getQuantityString(R.plurals.message_replies_count, repliesCount, repliesCount)

    override fun isTracked(other: Any): Boolean =
        other is MessageItemUiModel && id == other.id && categoryId == other.categoryId &&
            authorAvatarUrl == other.authorAvatarUrl && authorDisplayName == other.authorDisplayName &&
            lastChangedOn == other.lastChangedOn && title == other.title && bodyText.toString() == other.bodyText.toString() &&
            isCollectionEqual(tags, other.tags) && repliesCount == other.repliesCount && categoryInfo.isModelEqual(other.categoryInfo)
}
