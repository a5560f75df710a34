package app.util

import java.util.Locale

/**
 * Replaces "transparent" with a fully transparent ARGB hex color
 */
fun String.sanitizeColor(): String {
    // Matches "transparent" in any case. Every other value, including other color names, is
    // returned unchanged.
    return when (this.toLowerCase(Locale.US)) {
        "transparent" -> "#00FFFFFF"
        else -> this
    }
}
