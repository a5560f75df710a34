/*
 * Supplies the draft editor for a completion change, labelled "complete" or "uncomplete" from the
 * flag and wrapped in SendResult.UnknownError.
 */
package app.task.update

import app.cache.draft.DraftSource
import app.cache.draft.SendResult

internal class CompleteStateProvider(private val completed: Boolean) : DraftSource.EditorFactory {
    override fun getEditor(): SendResult.UnknownError {
        val property = if (completed) "complete" else "uncomplete"
        return SendResult.UnknownError( property)
    }
}
