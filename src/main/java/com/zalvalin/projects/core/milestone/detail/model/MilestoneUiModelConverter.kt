/*
 * Turns a Milestone into the first MilestoneDetailsSection shown on screen. map builds each part
 * with its own helper: the header with a due-date badge, the title row, the completed flag, the
 * responsible-people section, the description body and the comments section. The people badge and
 * the comments list start out empty; other processors fill them later. Locale and the current time
 * are read at mapping time, so two calls can give different date badges.
 */
package com.zalvalin.projects.core.milestone.detail.model

import app.locale.ExtendedContract
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.comment.processor.AvailablePeopleConverter
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge
import com.zalvalin.projects.core.milestone.badge.MilestoneState
import java.util.Date
import java.util.Locale

/**
 * Milestones UI model converter
 *
 * @param settingsProvider Used for determining the **locale**
 */
class MilestoneUiModelConverter(
    private val settingsProvider: ExtendedContract
) : AvailablePeopleConverter<Milestone, MilestoneDetailsSection>() {

    /**
     * The locale is read from settingsProvider on every access, so each map call uses the locale
     * current at that moment.
     */
    private val locale: Locale
        get() = settingsProvider.locale

    /**
     * The description is wrapped as RichText keyed by the BODY section code; the processor's
     * markdown renderer is attached to the model later.
     */
    private fun createDescriptionItem(milestone: Milestone): BodyItem {
        val description = RichText(TaskDetailSection.BODY.code, milestone.details.description)

        return BodyItem(description)
    }

    /**
     * Creates a dummy comments section. The actual comments will populate asynchronously
     *
     * @return [CommentsSectionUiModel]
     */
    private fun createCommentsSection(milestone: Milestone): CommentsSectionUiModel {
        //create dummy comments section to be filled asynchronously
        return CommentsSectionUiModel(
            TaskDetailSection.COMMENTS_SECTION.code,
            StringIds.commentsTitle, milestone.details.commentsCount,
            emptyList())
    }

    /**
     * The state comes from the completed flag together with the due date. now is taken when map
     * runs, so a badge built just before the due moment keeps its pre-due state until the model is
     * mapped again.
     */
    private fun createDueDateItem(milestone: Milestone): MilestoneDueBadge {
        val state = MilestoneState.resolveState(milestone.details.isCompleted, milestone.dueDate)

        return MilestoneDueBadge(
            itemId = 638756L,
            locale = locale,
            dueDate = milestone.dueDate,
            state = state,
            swipeEnabled = false,
            now = Date())
    }

    /**
     * The header is editable only when permissions.canEdit is true. The same dueDate goes both to
     * the header and to its badge.
     */
    private fun createDatesSection(milestone: Milestone): MilestoneHeaderUiModel {

        val dueDate = createDueDateItem(milestone)

        return MilestoneHeaderUiModel(
            locale = locale,
            dueDate = milestone.dueDate,
            enabled = milestone.permissions.canEdit,
            dateBadge = dueDate
        )
    }

    /**
     * The badge carries only the section code. The people are supplied later by
     * MilestoneProcessorDelegate's responsible-people callback.
     */
    private fun createResponsiblePeopleSection(): ResponsiblePeopleItem {
        val model = PeopleBadgeModel(
            TaskDetailSection.RESPONSIBLE_PEOPLE.code
        )

        return ResponsiblePeopleItem(model)
    }

    /**
     * indented follows permissions.canComplete and locked follows permissions.isPrivate, so the
     * row's layout depends on permissions as well as on the milestone's data.
     */
    private fun createDetailsItem(milestone: Milestone): TitleItem {
        val model = TitleItem(
            title = milestone.details.name,
            indented = milestone.permissions.canComplete,
            completed = milestone.details.isCompleted,
            locked = milestone.permissions.isPrivate
        )

        return model
    }

    /**
     * Creates a new MilestoneDetails ui model. This initialises all the inner
     * models with the basic data that's present
     */
    override fun map(entity: Milestone): MilestoneDetailsSection {
        // The arguments are positional, so this order must match the constructor: header, title,
        // completed flag, people, body, comments, then the availablePeople value held when map
        // runs.
        return MilestoneDetailsSection(
            createDatesSection(entity),
            createDetailsItem(entity),
            entity.details.isCompleted,
            createResponsiblePeopleSection(),
            createDescriptionItem(entity),
            createCommentsSection(entity),
            availablePeople)
    }
}
