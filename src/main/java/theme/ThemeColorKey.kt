package theme

import com.zalvalin.projects.core.R
import palette.Palette

/**
 * The palettes of the app's theme.
 */
object ThemeColorKey {

    @JvmStatic
    fun defaultPalette(): Palette = Palette(R.color.theme_background)
}
