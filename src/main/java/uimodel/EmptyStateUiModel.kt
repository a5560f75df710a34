package uimodel

import android.content.res.Resources

/**
 * The message shown where a section of the home customisation sheet has no rows.
 */
data class EmptyStateUiModel(val messageRes: Int) {
    fun message(resources: Resources): String = resources.getString(messageRes)
}
