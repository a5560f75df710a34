/*
 * Works out the context line for an activity entry once, at construction, and stores it in the
 * observable contextText. The line comes from the entry's item type, project, company and extra
 * description. Reactions get an empty line, and milestones get a two-part line joined by a
 * separator read from resources.
 */
package com.zalvalin.projects.core.productactivity

import android.content.res.Resources
import app.observable.ObservableModel
import com.zalvalin.projects.core.StringIds

/**
 * Model for displaying the "context" of an entry in the product activity stream. This is a
 * line of text that represents where the entry was posted.
 */
class ProductActivityContextUiModel(
    resources: Resources,
    id: Long,
    private val itemType: String,
    private val activityType: String,
    val projectName: String,
    private val extraDescription: String,
    val companyName: String
) : ObservableModel(id) {

    /**
     * Declared above the init block because Kotlin runs initializers in order and buildContextText
     * reads the separator. If it were moved below the init block, it would still be null when
     * buildContextText runs.
     */
    private val separator: String = resources.getString(StringIds.activityContextSeparator)

    var contextText by createSingleProperty(ProductActivityContextText.createEmpty())
        private set

    init {
        buildContextText()
    }

    /**
     * Compares the inputs that shape the line plus the built text itself; an object of any other
     * class is never tracked.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is ProductActivityContextUiModel) return false
        return itemType == other.itemType &&
                projectName == other.projectName &&
                extraDescription == other.extraDescription &&
                companyName == other.companyName &&
                contextText == other.contextText

    }

    fun isEmptyContext(): Boolean {
        return contextText.isEmpty()
    }

    private fun buildContextText() {
        // reactions show no context text
        if (activityType == "reacted") {
            contextText = ProductActivityContextText.createEmpty()
            return
        }
        // Comment-like items and tasks show their extra description, and project-level items show
        // the project name. Item types not listed, such as "project" or "projectUpdate", show
        // nothing.
        val text = when (itemType) {
            "subtask",
            "timelog",
            "task",
            "link_comment",
            "comment",
            "milestone_comment",
            "task_comment",
            "file_comment",
            "notebook_comment" -> ProductActivityContextText(extraDescription, "")

            "billingInvoice",
            "tasklist",
            "file",
            "link",
            "risk",
            "message",
            "notebook" -> ProductActivityContextText(projectName, "")

            "milestone" -> ProductActivityContextText(companyName, projectName)

            else -> ProductActivityContextText.createEmpty()
        }
        // Only a non-empty right part causes the separator to be appended to the left part.
        // Example: a milestone in company X and project Y gives left "X" plus the separator and
        // right "Y". A milestone with an empty project name keeps left "X" with no separator.
        contextText = if (text.right.isNotEmpty()) {
            ProductActivityContextText(text.left + separator, text.right)
        } else {
            text
        }
    }
}
