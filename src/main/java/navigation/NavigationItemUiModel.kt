package navigation

import android.content.res.Resources
import customisation.CustomisationItemUiModel

/**
 * A navigation tile's row in the home customisation sheet: its icon, title and subtitle (0 when
 * it has none).
 */
data class NavigationItemUiModel(
    val id: Long,
    val iconRes: Int,
    val titleRes: Int,
    val subtitleRes: Int,
    override val isActive: Boolean,
    override val isEnabled: Boolean,
    override val isFirst: Boolean,
    override val isLast: Boolean,
    override val isElevated: Boolean = false,
) : CustomisationItemUiModel {

    override fun label(resources: Resources): String = if (titleRes == 0) "" else resources.getString(titleRes)

    companion object {
        fun empty() = NavigationItemUiModel(0L, 0, 0, 0, isActive = false, isEnabled = false, isFirst = true, isLast = true)
    }
}
