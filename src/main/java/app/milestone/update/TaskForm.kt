/*
 * Task fields for a paged edit form. Every property is nullable, so callers check each one before
 * use, including the three Boolean flags.
 */
package app.milestone.update

import app.core.paging.PageSource

interface TaskForm : PageSource {
    val attachmentIds: List<Long>?

    val changeFollowerIds: List<Long>?

    val deadline: String?

    val description: String?

    val isBillable: Boolean?

    val isTimeTracked: Boolean?

    val responsiblePartyIds: List<Long>?

    val tagIds: List<Long>?

    val taskListIds: List<Long>?

    val title: String?

    val isRecurring: Boolean?
}
