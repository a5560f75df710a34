/*
 * Supplies the draft editor for a named task property, wrapping the given property string
 * unchanged in SendResult.UnknownError.
 */
package app.task.update

import app.cache.draft.DraftSource
import app.cache.draft.SendResult

internal class PropertyStateProvider(private val property: String) : DraftSource.EditorFactory {
    override fun getEditor(): SendResult.UnknownError {
        return SendResult.UnknownError(property)
    }

}
