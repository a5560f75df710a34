/*
 * Supplies the container variant of a customisation row. The base view starts from
 * ContainerUiModel.default() and receives two accessibility string resources and a vertical
 * padding from this class. RowContent draws the row body as a title above a description, both
 * resolved from uiModel against the view's resources each time it composes.
 */
package com.zalvalin.projects.core.globalhome.components

import com.zalvalin.projects.core.R
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import theme.AppTheme
import uimodel.ContainerUiModel

internal class GlobalHomeContainerComposeView(
    context: Context,
    attrs: AttributeSet?
) :
    GlobalHomeCustomisationItemComposeView<ContainerUiModel>(
        ContainerUiModel.default(),
        context,
        attrs
    ) {

    /**
     * The enable label uses the stop-ignoring string, and the disable label below uses the ignore
     * string.
     */
    override val enableAccessibilityRes: Int
        get() = R.string.global_home_customisation_stop_ignoring_boards_accessibility

    override val disableAccessibilityRes: Int
        get() = R.string.global_home_customisation_ignore_boards_accessibility

    override val rowContentVerticalPadding: Dp = AppTheme.spacing.rowPadding

    @Composable
    override fun RowContent(modifier: Modifier) {
        Column(
            modifier = modifier,
        ) {
            // The title is cut to one line with an ellipsis, but the description has no line limit
            // and may wrap.
            Text(
                text = uiModel.title(resources),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.title,
            )
            Text(
                text = uiModel.description(resources),
                color = MaterialTheme.colorScheme.secondary,
                style = AppTheme.typography.body,
            )
        }
    }
}
