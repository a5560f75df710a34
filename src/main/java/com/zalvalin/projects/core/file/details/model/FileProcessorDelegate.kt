/*
 * Builds a compound processor that runs the primary file processor together with two secondary
 * processors, one keyed for available people and one keyed for comments. Each secondary result is
 * applied by its own post-process step: people go back into the primary processor, and comments go
 * into the built content's comments container. The current file is read through the primary
 * processor, so it stays null until that processor holds an entity.
 */
package com.zalvalin.projects.core.file.details.model

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.core.comment.processor.CommentListProcessor
import com.zalvalin.projects.core.comment.processor.CommentProcessorKeys
import com.zalvalin.projects.core.mention.people.PersonListAdapter

class FileProcessorDelegate(
        private val primaryProcessor: PrimaryFileProcessor,
        private val availablePeopleProcessor: PersonListAdapter,
        private val commentsUiModelProcessor: CommentListProcessor
) : CommentProcessorKeys<ProjectsFile, FileDetailsContent>() {
    /**
     * Null until the primary processor has an entity.
     */
    val file: ProjectsFile?
        get() = primaryProcessor.entity


    override fun awaitLatch(): CompoundProcessor<ProjectsFile, FileDetailsContent> {
        val primaryBuilder: CompoundProcessor.Builder<ProjectsFile, FileDetailsContent> = CompoundProcessor.Builder(primaryProcessor)

        val availablePeopleInfoBuilder =
                SecondaryProcessorInfo.Builder<FileDetailsContent, _, _>(availablePeopleProcessor)
        availablePeopleInfoBuilder.withProcessorKey(CommentProcessorKeys.availablePeopleKey)
        availablePeopleInfoBuilder.withSettings(false)
        // The people list goes to the primary processor rather than to the FileDetailsContent
        // passed to this callback, so the primary processor holds that result.
        availablePeopleInfoBuilder.withPostProcess { _, availablePeople -> primaryProcessor.updateAvailablePeople(availablePeople) }
        primaryBuilder.addProcessor(availablePeopleInfoBuilder.build())

        val commentsInfoBuilder =
                SecondaryProcessorInfo.Builder<FileDetailsContent, _, _>(commentsUiModelProcessor)
        commentsInfoBuilder.withProcessorKey(CommentProcessorKeys.commentsKey)
        commentsInfoBuilder.withSettings(false)
        // The first lambda argument is the FileDetailsContent the primary processor produced, and
        // the fetched comments are handed to its commentsContainer.
        commentsInfoBuilder.withPostProcess { file, comments -> file.commentsContainer.updateComments(comments) }
        primaryBuilder.addProcessor(commentsInfoBuilder.build())


        return primaryBuilder.build()
    }
}
