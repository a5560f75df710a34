/*
 * Assembles a compound processor for the notebook details screen. The primary processor is typed
 * from Notebook to NotebookDetailsUiModel, and two secondary processors add the mention candidates
 * and the comments. Each secondary result is folded back in by its post-process step: the people
 * go into the primary processor, and the comments go into the model's comments container. The
 * secondary keys come from the CommentProcessorKeys base.
 */
package com.zalvalin.projects.core.notebook.model

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.core.comment.processor.CommentListProcessor
import com.zalvalin.projects.core.comment.processor.CommentProcessorKeys
import com.zalvalin.projects.core.mention.people.PersonListAdapter
import com.zalvalin.projects.core.notebook.detail.model.NotebookDetailsUiModel
import com.zalvalin.projects.core.notebook.detail.model.NotebookDetailsUiModelProcessor

/**
 * The notebook is the primary entity; the people available for mentions and the comments are secondary steps
 * under the keys of CommentProcessorKeys.
 */
class NotebookUiModelProcessorDelegate(
    private val primaryProcessor: NotebookDetailsUiModelProcessor,
    private val availablePeopleProcessor: PersonListAdapter,
    private val commentsUiModelProcessor: CommentListProcessor
) : CommentProcessorKeys<Notebook, NotebookDetailsUiModel>() {

    /**
     * Each call builds a new CompoundProcessor. The people step is registered first, then the
     * comments step, both with withSettings(false).
     */
    override fun awaitLatch(): CompoundProcessor<Notebook, NotebookDetailsUiModel> {
        val builder = CompoundProcessor.Builder<Notebook, NotebookDetailsUiModel>(primaryProcessor)
        builder.addProcessor(SecondaryProcessorInfo.Builder<NotebookDetailsUiModel, _, _>(availablePeopleProcessor)
            .withProcessorKey(availablePeopleKey)
            .withSettings(false)
            .withPostProcess { _, availablePeople -> primaryProcessor.updateAvailablePeople(availablePeople.orEmpty()) }
            .build())
        builder.addProcessor(SecondaryProcessorInfo.Builder<NotebookDetailsUiModel, _, _>(commentsUiModelProcessor)
            .withProcessorKey(commentsKey)
            .withSettings(false)
            .withPostProcess { notebook, comments -> notebook.commentsContainer.updateComments(comments) }
            .build())
        return builder.build()
    }
}
