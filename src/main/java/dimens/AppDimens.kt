package dimens

import androidx.compose.ui.unit.Dp
import theme.Spacing

/**
 * The design system's sizes under the names the floating bars use.
 */
object AppDimens {
    val spacing = BarSpacing

    object BarSpacing {
        val screenEdge: Dp = Spacing.medium
        val fabGap: Dp = Spacing.medium
    }
}
