package com.zalvalin.projects.core.messages.model

import app.locale.ExtendedContract
import app.time2.Iso8601Dates
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import converter.EntityMapper

/**
 * Converts a message of the project's list to its row: the author through the person converter,
 * the tags through the tag converter, and the body preview rendered to plain text by the markdown
 * renderer. The category is set on the row later, by the list's category lookup.
 */
class MessageUiConverter(
    private val tagConverter: TagItemConverter,
    private val personInfoConverter: PersonInfoConverter,
    private val bodyRenderer: HtmlAdapter<RichText>,
    private val settings: ExtendedContract
) : EntityMapper<Message, MessageItemUiModel> {

    /**
     * The preview the server sends, else the whole body.
     */
    private fun renderPreview(message: Message): CharSequence {
        val preview = message.details.bodyPreview ?: message.details.body ?: ""
        return bodyRenderer.toText(RichText(message.id, preview), preview)
    }

    override fun map(entity: Message): MessageItemUiModel {
        val author = personInfoConverter.map(entity.authorInfo)
        return MessageItemUiModel(
            id = entity.id,
            categoryId = entity.categoryId,
            authorAvatarUrl = author.avatarUrl,
            authorDisplayName = listOfNotNull(author.firstName, author.lastName).joinToString(" "),
            lastChangedOn = Iso8601Dates.parseCached(entity.timeInfo.lastChangedOn),
            title = entity.details.title,
            bodyText = renderPreview(entity),
            tags = entity.tags.map { tagConverter.map(it) },
            repliesCount = entity.details.commentsCount
        )
    }
}
