/*
 * Builds the compound processor that drives the milestone detail screen. primaryProcessor produces
 * the MilestoneDetailsSection, and four secondary sources are attached to it: responsible people,
 * available people, comments and task lists. Each secondary source is registered under a processor
 * key with a boolean setting and a post-process callback, and that callback folds the source's
 * result into the model or into the primary processor. awaitLatch assembles these pieces and
 * returns the built processor, which the presenter reaches through this delegate's primary, keys
 * and load listener.
 */
package com.zalvalin.projects.core.milestone.detail.model

import app.processor.reactive.ListStreamPresenter
import app.processor.secondary.CompoundProcessor
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import converter.EntityMapper
import app.processor.secondary.SecondaryProcessorInfo
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.comment.processor.CommentListProcessor
import com.zalvalin.projects.core.comment.processor.CommentProcessorKeys
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.mention.people.PersonListAdapter
import com.zalvalin.projects.core.people.source.PersonSource

class MilestoneProcessorDelegate(
    private val primaryProcessor: MilestoneUiModelProcessor,
    private val commentsUiModelProcessor: CommentListProcessor,
    private val peopleResponsibleProcessor: PersonSource,
    private val availablePeopleProcessor: PersonListAdapter
) : CommentProcessorKeys<Milestone, MilestoneDetailsSection>() {

    /**
     * Wraps the people in a PeopleBadgeModel tagged with the responsible-people section code and
     * title, then hands it to the model. This fills the badge that MilestoneUiModelConverter
     * leaves without people.
     */
    private fun applyResponsiblePeople(uiModel: MilestoneDetailsSection, people: List<PersonHandleModel>) {
        uiModel.setPeople(PeopleBadgeModel(
            TaskDetailSection.RESPONSIBLE_PEOPLE.code,
            StringIds.responsiblePeopleTitle, people
        ))
    }

    /**
     * A new builder is created on each call, so every call returns a separate compound processor
     * with all four secondary sources attached.
     */
    override fun awaitLatch(): CompoundProcessor<Milestone, MilestoneDetailsSection> {
        val compoundProcessor =
            CompoundProcessor.Builder<Milestone, MilestoneDetailsSection>(primaryProcessor)

        // The key must be MilestoneUiModelProcessor.responsiblePeopleKey, because the presenter's
        // PersonBinding binds to that same key. A null result becomes an empty list, so the badge
        // is reset rather than skipped.
        val responsiblePersonProcessor = SecondaryProcessorInfo.Builder<MilestoneDetailsSection, _, _>(peopleResponsibleProcessor)
            .withProcessorKey(MilestoneUiModelProcessor.responsiblePeopleKey)
            .withSettings(true)
            .withPostProcess { uiModel, people ->
                applyResponsiblePeople(uiModel, people.orEmpty())
            }
            .build()

        // The callback ignores the UI model and passes the people to
        // primaryProcessor.updateAvailablePeople. A null result is sent there as an empty list.
        val availablePeopleProcessor =
            SecondaryProcessorInfo.Builder<MilestoneDetailsSection, _, _>(availablePeopleProcessor)
                .withProcessorKey(availablePeopleKey)
                .withSettings(false)
                .withPostProcess { _, availablePeople ->
                    primaryProcessor.updateAvailablePeople(availablePeople.orEmpty())
                }
                .build()

        // Unlike the other sources, the comments list is passed to commentsContainer as it
        // arrives, with no orEmpty step.
        val commentsProcessorInfo = SecondaryProcessorInfo.Builder<MilestoneDetailsSection, _, _>(commentsUiModelProcessor)
            .withProcessorKey(commentsKey)
            .withSettings(false)
            .withPostProcess { uiModel: MilestoneDetailsSection, comments: List<CommentUiModel> ->
                uiModel.commentsContainer.updateComments(comments)
            }
            .build()

        // The four sources are added in this order: responsible people, available people,
        // comments, task lists.
        compoundProcessor.addProcessor(responsiblePersonProcessor)
        compoundProcessor.addProcessor(availablePeopleProcessor)
        compoundProcessor.addProcessor(commentsProcessorInfo)
        // Each TaskListInfo is mapped one-to-one into a TaskListsItem.Row. taskListsKey is the key
        // that the presenter's TaskListsBinding listens on, and a null list becomes an empty one.
        compoundProcessor.addProcessor(SecondaryProcessorInfo.Builder<MilestoneDetailsSection, _, _>(
            ListStreamPresenter(EntityMapper<TaskListInfo, TaskListsItem.Row> { TaskListsItem.Row(it) }))
            .withProcessorKey(MilestoneUiModelProcessor.taskListsKey)
            .withSettings(true)
            .withPostProcess { uiModel, rows -> uiModel.setTaskLists(rows.orEmpty()) }
            .build())
        return compoundProcessor.build()
    }
}
