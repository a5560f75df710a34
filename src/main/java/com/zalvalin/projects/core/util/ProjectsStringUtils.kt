package com.zalvalin.projects.core.util

object ProjectsStringUtils {

    /**
     * Text longer than maxLength is cut to maxLength characters and ends with an ellipsis.
     */
    @JvmStatic
    fun truncate(text: String, maxLength: Int): String =
        if (text.length > maxLength) text.take(maxLength).trimEnd() + "\u2026" else text
}

/**
 * The number the string starts with ("123abc" gives 123), or null when it does not start with a
 * digit or the digits do not fit a Long.
 */
fun String.parseLeadingLong(): Long? = takeWhile { it.isDigit() }.toLongOrNull()
