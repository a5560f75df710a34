package app.util

import java.util.Locale

/**
 * Replaces "transparent" with a fully transparent ARGB hex color
 */
fun String.sanitizeColor(): String {
    // Matches "transparent" in any case. Every other value, including other color names, is
    // returned unchanged.
    return when (this.lowercase(Locale.US)) {
        "transparent" -> "#00FFFFFF"
        else -> this
    }
}

/**
 * [sanitizeColor] for callers that name it through an object.
 */
object ColorUtils {
    @JvmStatic
    fun sanitizeColor(color: String): String = color.sanitizeColor()
}
