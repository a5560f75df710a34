package app.util

import java.util.Locale

/**
 * Returns true if the string is "yes", ignoring case
 */
fun String.isTrue() = this.lowercase(Locale.getDefault()) == "yes"
