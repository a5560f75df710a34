/*
 * Builds a CommentUiModel from a Comment entity by delegating the author, reactions and files to
 * their own converters. It reads locale and the short-pattern toggle from the settings provider on
 * each call.
 */
package com.zalvalin.projects.core.comment.processor

import app.locale.ExtendedContract
import converter.EntityMapper
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.reaction.ReactionUiModelConverter
import com.zalvalin.projects.core.reaction.ReactionsUiModel
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter

class CommentUiModelConverter(
        private val systemSettingsProvider: ExtendedContract,
        private val personInfoConverter: PersonInfoConverter,
        private val reactionsConverter: ReactionUiModelConverter,
        private val filesUiModelConverter: ProjectsFileInfoConverter
) : EntityMapper<Comment, CommentUiModel> {

    private fun convertFiles(files: List<ProjectsFileInfo>): List<FileUiModel> {
        return files.map(filesUiModelConverter::map)
    }

    /**
     * A missing reactions object yields an empty list, so ReactionsUiModel always receives a list.
     */
    private fun convertReactions(reactions: Reactions?): List<ReactionUiModel> {
        if (reactions == null) {
            return emptyList()
        }

        return reactionsConverter.map(reactions)
    }

    /**
     * Settings are read per call, so a changed locale or toggle affects only comments mapped
     * afterwards.
     */
    override fun map(entity: Comment): CommentUiModel {
        val locale = systemSettingsProvider.locale
        val useShortPattern = systemSettingsProvider.isToggled

        // The comment id is reused as the id of the RichText, FileListModel and ReactionsUiModel.
        // A null body becomes an empty string, and the content type is passed both to RichText and
        // to the model. createdOn is parsed as an ISO 8601 string.
        return CommentUiModel(locale, useShortPattern, entity.id, personInfoConverter.map(entity.authorInfo),
                RichText(entity.id, entity.body.orEmpty(), entity.state.contentType),  entity.state.contentType,
                Iso8601Dates.parseCached(entity.state.createdOn), entity.permissions.isPrivate,
                entity.notifiedPeopleCount, entity.linkPath,
                FileListModel(entity.id, convertFiles(entity.files)),
                ReactionsUiModel(entity.id, convertReactions(entity.reactions)))
    }
}
