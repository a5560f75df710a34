/*
 * Maps a Notebook to its details model. The summary takes the name, the description (empty when
 * missing), privacy, update date, latest version, the converted updating person and the locale.
 * The content wraps the notebook's contents. The comments section carries only the count.
 */
package com.zalvalin.projects.core.notebook.detail.model

import app.locale.ExtendedContract
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.comment.processor.AvailablePeopleConverter
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.notebook.model.DetailsSection
import com.zalvalin.projects.core.notebook.model.NotebookContent
import com.zalvalin.projects.core.notebook.model.NotebookSummary
import com.zalvalin.projects.core.people.converter.PersonInfoConverter

/**
 * Builds a notebook's details rows; the comments section starts empty and the comments step fills it.
 */
class NotebookDetailsUiModelConverter(
    private val personInfoUiModelConverter: PersonInfoConverter,
    private val systemSettingsProvider: ExtendedContract
) : AvailablePeopleConverter<Notebook, NotebookDetailsUiModel>() {

    /**
     * availablePeople is read from the AvailablePeopleConverter base at call time, so the people
     * it holds then go into the model. The comments list starts empty, with its title and
     * details.commentsCount, and each section's id comes from its DetailsSection idBase.
     */
    override fun map(entity: Notebook): NotebookDetailsUiModel = NotebookDetailsUiModel(
        NotebookSummary(entity.name, entity.details.description.orEmpty(), entity.isPrivate, entity.updatedDate,
            entity.details.latestVersion, personInfoUiModelConverter.map(entity.updatedByUser), systemSettingsProvider.locale),
        NotebookContent(DetailsSection.CONTENT.idBase, entity.contents),
        CommentsSectionUiModel(DetailsSection.COMMENTS_SECTION.idBase, StringIds.commentsSectionTitle, entity.details.commentsCount, emptyList()),
        availablePeople
    )
}
