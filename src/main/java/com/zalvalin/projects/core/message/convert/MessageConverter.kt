/*
 * Maps a Message entity into a MessageUiModel by delegating each part to an injected converter
 * (author, tags, category, reactions, files) and by building section models for followers, title,
 * body, files and comments, each with a constant negative id. map is the only entry point. The
 * private helpers read only the entity and the converters, with two exceptions:
 * createAuthorDetails also reads the current locale and toggle from settingsProvider, and map also
 * reads availablePeople held by the base class. The category is attached through a setter after
 * the model is constructed rather than as a constructor argument.
 */
package com.zalvalin.projects.core.message.convert

import app.locale.ExtendedContract
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessageDetails
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.category.info.CategoryInfoConverter
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.comment.processor.AvailablePeopleConverter
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.message.detail.person.PersonUiModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.reaction.ReactionUiModelConverter
import com.zalvalin.projects.core.reaction.ReactionsUiModel
import com.zalvalin.projects.core.tags.TagFilter

/**
 * Converts a message entity to a UI model
 *
 * @param personInfoUiModelConverter Responsible for converting the author
 * @param tagsConverter    Converts tags
 * @param categoryInfoConverter    Converts categories
 * @param reactionsConverter Converts reactions
 * @param filesUiModelConverter  Converts project files to UI model
 * @param settingsProvider Provides current settings
 */
public class MessageConverter(
    private val personInfoUiModelConverter: PersonInfoConverter,
    private val tagsConverter: TagItemConverter,
    private val categoryInfoConverter: CategoryInfoConverter,
    private val reactionsConverter: ReactionUiModelConverter,
    private val filesUiModelConverter: ProjectsFileInfoConverter,
    private val settingsProvider: ExtendedContract
) : AvailablePeopleConverter<Message, MessageUiModel>() {

    /**
     * The author is converted once in map, and the same PersonBaseModel is used both as authorInfo
     * and inside the PersonUiModel built by createAuthorDetails.
     */
    private fun convertAuthor(message: Message): PersonBaseModel = personInfoUiModelConverter.map(message.authorInfo)

    private fun convertCategory(category: Category?): CategoryInfoUiModel? {
        // A null category returns null without calling the converter, so map passes null to
        // setCategoryUiModel for a message that has no category.
        return category?.let { categoryInfoConverter.map(it) }
    }

    /**
     * Keeps the input order and size; an empty file list gives an empty list.
     */
    private fun convertFiles(list: List<ProjectsFileInfo>): List<FileUiModel> = list.map { filesUiModelConverter.map(it) }

    private fun convertReactions(reactions: Reactions?): ReactionsUiModel {
        // Null reactions become an empty list, so the body always gets a reactions container; a
        // message with no Reactions object yields ReactionsUiModel(-1006, []).
        val reactionUiModels = reactions?.let { reactionsConverter.map(it) } ?: emptyList()
        return ReactionsUiModel(-1006L, reactionUiModels)
    }

    private fun convertTags(list: List<Tag>): TagFilter {
        // Items and ids are built from the same list in the same order, so position i in tagItems
        // matches position i in tagIds.
        val tagItems: List<TagItemUiModel> = list.map { tagsConverter.map(it) }
        val tagIds = list.map { it.id }
        // The filter id is derived from the converted tag items
        return TagFilter(tagItems.hashCode().toLong(), tagIds).apply {
            tags = tagItems
        }
    }

    /**
     * Locale and the 24-hour setting are read from settingsProvider on each conversion.
     */
    private fun createAuthorDetails(message: Message, person: PersonBaseModel): PersonUiModel {
        return PersonUiModel(
            message.authorId, settingsProvider.locale,
            settingsProvider.isToggled, person
        )
    }

    private fun createFollowers(message: Message): MessageCategoryAndPeopleUiModel {
        // Carries only the raw category id and follower ids, not converted people, and its id does
        // not depend on the message.
        return MessageCategoryAndPeopleUiModel(
            -1001L,
            message.categoryId, message.followersIds
        )
    }

    private fun createFilesModel(message: Message): FileListModel {
        return FileListModel(-1004L, convertFiles(message.files))
    }

    private fun createContentModel(message: Message): MessageBodyUiModel {
        // Only the raw text is placed here; for TEXT content, MessageProcessor renders it later in
        // transform.
        return MessageBodyUiModel(
            id = -1003L,
            rawBody = extractBody(message.details),
            contentType = message.details.contentType,
            reactionsContainerUiModel = convertReactions(message.reactions)
        )
    }

    private fun createCommentsModel(message: Message): CommentsSectionUiModel {
        // Only the count from the details is known at this point, so the comment list starts
        // empty.
        return CommentsSectionUiModel(
            -1005L,
            StringIds.COMMENTS_HEADER,
            message.details.commentsCount,
            emptyList()
        )
    }

    /**
     * Prefers the full body, then the preview, then an empty string, so rawBody is never null;
     * body = null with bodyPreview = "Hi" gives "Hi".
     */
    private fun extractBody(details: MessageDetails): String = details.body ?: details.bodyPreview ?: ""

    override fun map(entity: Message): MessageUiModel {
        val author: PersonBaseModel = convertAuthor(entity)
        // postedOn is parsed from the ISO 8601 string with Iso8601Dates.parseCached, and the title
        // model gets a constant id and only the title text.
        return MessageUiModel(
            id = entity.id,
            projectId = entity.projectId,
            authorInfo = author,
            contentType = entity.details.contentType,
            postedOn = Iso8601Dates.parseCached(entity.timeInfo.postedOn),
            showTimestamp = entity.permissions.isPrivate,
            categoryAndNotifiedPeople = createFollowers(entity),
            title = MessageTitleUiModel(-1002L, title = entity.details.title),
            body = createContentModel(entity),
            tags = convertTags(entity.tags),
            author = createAuthorDetails(entity, author),
            filesContainer = createFilesModel(entity),
            repliesContainer = createCommentsModel(entity),
            availablePeople = availablePeople
        ).apply {
            // Receives null when the entity has no category.
            setCategoryUiModel(convertCategory(entity.category));
        }
    }
}
