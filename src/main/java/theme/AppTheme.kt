package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's Compose theme under the name the Compose views use.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ProjectsTheme(content)

/**
 * The theme for content drawn inside a view that sits in an already themed screen.
 */
@Composable
fun AppThemeContent(content: @Composable () -> Unit) = ProjectsTheme(content)

/**
 * The theme's sizes and text styles.
 */
object AppTheme {
    val spacing = Spacing
    val shapes = Shapes
    val typography = Typography

    object Shapes {
        val medium: Dp = 8.dp
    }

    object Typography {
        val title = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        val body = TextStyle(fontSize = 14.sp)
        val caption = TextStyle(fontSize = 12.sp)
    }
}

/**
 * The theme's spacings.
 */
object Spacing {
    val xSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val xxLarge: Dp = 48.dp
    val rowPadding: Dp = 12.dp
    val vertical: Dp = 8.dp
    val horizontal: Dp = 16.dp
}

/**
 * The spacings under the name the home customisation rows use.
 */
object Dimens {
    val spacing = Spacing
}
