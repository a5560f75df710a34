package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme as the timer views read it: spacings, sizes, text styles and the current colours.
 */
object Theme {
    val spacing = Spacing
    val dimensions = Dimensions
    val typography = Typography

    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    object Dimensions {
        val cornerRadius: Dp = 8.dp
        val spacingSmall: Dp = Spacing.small
        val spacingXSmall: Dp = Spacing.xSmall
        val iconSizeSmall: Dp = 16.dp
    }

    object Typography {
        val caption = Font(AppTheme.typography.caption)
    }

    class Font(private val style: TextStyle) {
        fun toTextStyle(): TextStyle = style
    }
}

/**
 * A container colour and the colour of what is drawn on it.
 */
data class ColorPair(val container: Color, val content: Color)

/**
 * A surface colour and the colour of what is drawn on it.
 */
data class SurfaceColors(val primary: Color, val onPrimary: Color)

fun surfaceColors(colors: ColorScheme) = SurfaceColors(colors.primary, colors.onPrimary)

fun ColorScheme.actionColors() = ColorPair(primaryContainer, onPrimaryContainer)
