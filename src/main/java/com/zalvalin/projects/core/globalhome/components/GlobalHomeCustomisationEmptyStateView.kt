/*
 * Shows an empty-state message as a centred caption inside a rounded, tonally elevated surface,
 * inset from the sides and followed by bottom spacing. The message comes from uiModel, which is
 * backed by Compose state. Assigning it from view code therefore recomposes Content, and while it
 * is null Content emits nothing.
 */
package com.zalvalin.projects.core.globalhome.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.AppThemeContent
import uimodel.EmptyStateUiModel

class GlobalHomeCustomisationEmptyStateView(
    context: Context,
    attrs: AttributeSet?
) :
    AbstractComposeView(context, attrs) {

    /**
     * Starts as null, so nothing is drawn until a model is assigned.
     */
    private val uiModelState: MutableState<EmptyStateUiModel?> = mutableStateOf(null)

    /**
     * Writing here updates the snapshot state that Content reads and schedules recomposition.
     * Under the default structural equality policy, assigning an equal model does not trigger it.
     */
    var uiModel: EmptyStateUiModel?
        get() = uiModelState.value
        set(value) {
            uiModelState.value = value
        }

    @Composable
    override fun Content() {
        // Reading uiModel here subscribes the composition to uiModelState, and the shadowing
        // parameter keeps the non-null value for the lambdas below.
        uiModel?.let { uiModel ->
            AppThemeContent {
                // The bottom padding sits on this outer Box and not on the Surface, so the gap is
                // not painted with the surface colour.
                Box(
                    modifier = Modifier
                        .padding(
                            bottom = AppTheme.spacing.medium
                        )
                ) {
                    // Padding is applied before fillMaxWidth, so the surface fills the available
                    // width minus medium spacing on each side.
                    Surface(
                        modifier = Modifier
                            .padding(
                                horizontal = AppTheme.spacing.medium
                            )
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(AppTheme.shapes.medium),
                        tonalElevation = 4.dp,
                        content = {
                            Text(
                                modifier = Modifier.padding(AppTheme.spacing.medium),
                                text = uiModel.message(resources),
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.caption
                            )
                        }
                    )
                }
            }
        }
    }

}
