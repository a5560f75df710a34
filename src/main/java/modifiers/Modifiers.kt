package modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

/** Applies [modifierWhenIfIsTrue] when [enabledState] holds, else [modifierWhenIfIsElse]. */
fun Modifier.applyIfElse(
    enabledState: Boolean,
    modifierWhenIfIsTrue: Modifier.() -> Modifier,
    modifierWhenIfIsElse: Modifier.() -> Modifier,
): Modifier = if (enabledState) modifierWhenIfIsTrue() else modifierWhenIfIsElse()

/** Whether the screen is at least a small tablet's width (600dp). */
@Composable
fun isLargeScreen(): Boolean = LocalConfiguration.current.screenWidthDp >= 600
