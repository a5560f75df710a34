/*
 * Derives two texts for a notification row from the item type at construction and keeps them fixed
 * afterwards. Project-level items show the project name as primary text. Milestones show their
 * extra description with the project name as secondary text, and tasks show the project name with
 * the extra description. Comment types show the extra description unless the action is a reaction.
 * Other types get two empty strings, which makes isEmpty true.
 */
package com.zalvalin.projects.core.contract.sort

import app.observable.ObservableModel
import com.zalvalin.projects.business.entity.notification.ProductNotification

/**
 * Holds the context texts shown for a product notification.
 */
public class ProductNotificationContextUiModel(entity: ProductNotification) : ObservableModel(entity.id) {
    
    private val primaryText: String
    private val secondaryText: String

    init {
        val (primary, secondary) = textsFor(entity)
        primaryText = primary
        secondaryText = secondary
    }

    public fun getSecondaryText(): String = secondaryText

    /**
     * Returns primaryText alone when secondaryText is empty; otherwise it returns primaryText
     * followed by the separator. Callers read secondaryText separately through getSecondaryText.
     */
    public fun joinWithSeparator(separator: CharSequence): String = if (secondaryText.isEmpty()) primaryText else "$primaryText$separator"

    public override fun isEmpty(): Boolean = primaryText.isEmpty() && secondaryText.isEmpty()

    /**
     * Both texts are compared as well as the id, so a renamed project marks the model as changed.
     */
    public override fun isTracked(other: Any): Boolean = other is ProductNotificationContextUiModel
        && id == other.id
        && primaryText == other.primaryText
        && secondaryText == other.secondaryText

    private companion object {
        fun textsFor(entity: ProductNotification): Pair<String, String> =
            when (entity.itemType) {
                "projectUpdate" -> projectName(entity) to ""
                "milestone" -> entity.details.extraDescription to projectName(entity)
                "file" -> projectName(entity) to ""
                "link" -> projectName(entity) to ""
                "task" -> projectName(entity) to entity.details.extraDescription
                "message" -> projectName(entity) to ""
                "notebook" -> projectName(entity) to ""
                "comment",
                "milestone_comment",
                "task_comment",
                "file_comment",
                "notebook_comment",
                "link_comment" -> extraDescriptionUnlessReacted(entity) to ""
                else -> "" to ""
            }

        // For reactions the extra description holds the reaction, so no text is shown
        fun extraDescriptionUnlessReacted(entity: ProductNotification): String =
            if (entity.action.type != "reacted") entity.details.extraDescription
            else ""

        /**
         * A missing project or a missing name yields an empty string rather than null.
         */
        private fun projectName(entity: ProductNotification): String =
            entity.projectInfo?.name?.toString().orEmpty()
    }
}
