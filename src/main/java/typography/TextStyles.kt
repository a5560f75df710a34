package typography

import androidx.compose.ui.text.TextStyle
import theme.Theme

/** The Compose text style of one of the theme's fonts. */
fun Theme.Font.toTextStyle(): TextStyle = toTextStyle()
