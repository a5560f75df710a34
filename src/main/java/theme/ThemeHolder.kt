package theme

import androidx.compose.ui.unit.Dp

/** The app's theme as the list rows read it. */
object ThemeHolder {
    fun getTheme(): ThemeHolder = this

    fun getCornerRadius(): Dp = Theme.Dimensions.cornerRadius
}
