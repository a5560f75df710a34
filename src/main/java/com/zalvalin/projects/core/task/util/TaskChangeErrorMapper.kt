/*
 * Chooses a specific error string for a failed task change from the error identifier that names
 * the changed property. It falls back to the generic task change error string.
 */
package com.zalvalin.projects.core.task.util

import app.cache.draft.SendResult
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ErrorHandler
import timber.log.Timber

class TaskChangeErrorMapper : ErrorHandler(StringIds.taskchangeerror) {
    /**
     * Matching is exact and case-sensitive, so "Title" goes to the else branch.
     */
    override fun getErrorRes(error: SendResult.UnknownError): Int {
        return when (error.errorIdentifier) {
            "description" -> StringIds.taskchangeerror_description
            "start_date" -> StringIds.taskchangeerror_startdate
            "priority" -> StringIds.taskchangeerror_priority
            "complete" -> StringIds.taskchangeerror_complete
            "board_column" -> StringIds.taskchangeerror_boardcolumn
            "tags" -> StringIds.taskchangeerror_tags
            "title" -> StringIds.taskchangeerror_title
            "uncomplete" -> StringIds.taskchangeerror_uncomplete
            "assignees" -> StringIds.taskchangeerror_assignees
            "due_date" -> StringIds.taskchangeerror_duedate
            else -> {
                // An unknown identifier is logged as a warning with its value but still yields the
                // generic message, so the user sees an error either way.
                Timber.w(IllegalArgumentException("Unknown changedProperty: ${error.errorIdentifier}"))
                StringIds.taskchangeerror
            }
        }
    }
}
