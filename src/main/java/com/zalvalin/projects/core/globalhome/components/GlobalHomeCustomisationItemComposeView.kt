/*
 * Shows one customisable Global Home item as a tappable, elevated card row, hosted as a classic
 * Android view through AbstractComposeView. The owner calls update with a new model and a
 * callback, and the recomposed Content reads that model for elevation, corner shape, checkbox
 * state and the accessibility label. Tapping the card passes the toggled active flag and the
 * enabled flag to the callback. Subclasses supply the two accessibility strings, the row's
 * vertical padding and the middle content.
 */
package com.zalvalin.projects.core.globalhome.components

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import customisation.CustomisationItemUiModel

import res.ColorRes

import style.elevationIf
import style.itemShape

import theme.AppTheme
import theme.Dimens

internal abstract class GlobalHomeCustomisationItemComposeView<UiModel : CustomisationItemUiModel>(
    emptyModel: UiModel,
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs) {
    /**
     * Holding the model in Compose state makes every write through uiModel recompose Content; it
     * starts as the subclass's empty model so Content can render before update runs.
     */
    private val uiModelState: MutableState<UiModel> = mutableStateOf(emptyModel)
    /**
     * Stays a no-op until update sets it, so taps before then do nothing; it is a plain field, so
     * replacing it alone does not recompose.
     */
    private var onActiveStateChange: (Boolean, Boolean) -> Unit = { _, _ -> }

    protected var uiModel: UiModel
        get() = uiModelState.value
        set(value) {
            uiModelState.value = value
        }

    @get:StringRes
    protected abstract val enableAccessibilityRes: Int

    @get:StringRes
    protected abstract val disableAccessibilityRes: Int

    protected abstract val rowContentVerticalPadding: Dp

    @Composable
    protected abstract fun RowContent(modifier: Modifier)

    /**
     * The caller must pass the model type this view was built with, since the unchecked cast lets
     * a mismatch through until a field is read.
     */
    fun update(
        uiModel: CustomisationItemUiModel,
        onActiveStateChange: (Boolean, Boolean) -> Unit,
    ) {
        this.uiModel = uiModel as UiModel
        this.onActiveStateChange = onActiveStateChange
    }

    @Composable
    override fun Content() {
        AppTheme {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // The spacers appear only while elevated, one above and one below the surface.
                if (uiModel.isElevated) {
                    Spacer(modifier = Modifier.height(1.dp))
                }

                Surface(
                    tonalElevation = 4.dp,
                    shadowElevation = elevationIf(4.dp) { uiModel.isElevated },
                    shape = rowShape(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.spacing.horizontal)
                        .semantics { onClick(label = accessibilityLabel(resources), action = null) },
                    onClick = { onActiveStateChange(!uiModel.isActive, uiModel.isEnabled) },
                ) {
                    // Shrinks the row by the spacer height so the item keeps its overall size
                    val verticalPadding = if (uiModel.isElevated) {
                        rowContentVerticalPadding - 1.dp
                    } else {
                        rowContentVerticalPadding
                    }

                    Row(
                        modifier = Modifier.padding(
                            horizontal = Dimens.spacing.horizontal,
                            vertical = verticalPadding,
                        ),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing.horizontal),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null change handler leaves the checkbox display-only, so taps go to
                        // the surrounding Surface.
                        Checkbox(uiModel.isActive, null, enabled = uiModel.isEnabled)

                        // Weight 1 gives the subclass content all width left between the checkbox
                        // and the trailing icon.
                        RowContent(modifier = Modifier.weight(1f))

                        Icon(
                            painter = painterResource(ColorRes.ic_item_trailing),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.secondary,
                        )
                    }
                }

                if (uiModel.isElevated) {
                    Spacer(modifier = Modifier.height(1.dp))
                }
            }
        }
    }

    /**
     * Corner rounding depends on whether the item is the first or the last one in its group.
     */
    private fun rowShape(): RoundedCornerShape = itemShape(uiModel.isFirst, uiModel.isLast)

    /**
     * An active item announces the disable string and an inactive one the enable string, each
     * formatted with the item's own label.
     */
    private fun accessibilityLabel(resources: Resources): String {
        val stateBasedAccessibilityRes: Int = if (uiModel.isActive) {
            disableAccessibilityRes
        } else {
            enableAccessibilityRes
        }
        return resources.getString(stateBasedAccessibilityRes, uiModel.label(resources))
    }
}
