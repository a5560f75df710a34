package palette

import androidx.annotation.ColorRes

/**
 * The colours a sheet is drawn in.
 */
data class Palette(@ColorRes val surface: Int)
