package customisation

import android.content.res.Resources

/**
 * A row of the home customisation sheet: whether it is shown on home (active), whether the user
 * may change that (enabled), its place in its group and whether it is being dragged (elevated).
 */
interface CustomisationItemUiModel {
    val isActive: Boolean
    val isEnabled: Boolean
    val isFirst: Boolean
    val isLast: Boolean
    val isElevated: Boolean

    fun label(resources: Resources): String
}
