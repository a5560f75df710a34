/*
 * Holds string resource ids rather than text. The title and description become strings only when
 * given Resources, and the title doubles as the customisation item's label.
 */
package uimodel

import android.content.res.Resources
import customisation.CustomisationItemUiModel

/**
 * A container row of the home customisation sheet: its title and description.
 */
data class ContainerUiModel(
    val id: Long,
    val titleRes: Int,
    val descriptionRes: Int,
    override val isActive: Boolean,
    override val isEnabled: Boolean,
    override val isFirst: Boolean,
    override val isLast: Boolean,
    override val isElevated: Boolean = false,
) : CustomisationItemUiModel {

    /**
     * A zero id is never looked up, so a row without a title needs no string resource.
     */
    fun title(resources: Resources): String = if (titleRes == 0) "" else resources.getString(titleRes)

    fun description(resources: Resources): String =
        if (descriptionRes == 0) "" else resources.getString(descriptionRes)

    override fun label(resources: Resources): String = title(resources)

    companion object {
        // One active, disabled row that is both first and last, with zero ids, so it has no title
        // or description text.
        fun default() = ContainerUiModel(0L, 0, 0, isActive = true, isEnabled = false, isFirst = true, isLast = true)
    }
}
