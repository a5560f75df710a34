package com.zalvalin.projects.core.util

object ProjectsStringUtils {

    /**
     * Text longer than maxLength is cut to maxLength characters and ends with an ellipsis.
     */
    @JvmStatic
    fun truncate(text: String, maxLength: Int): String =
        if (text.length > maxLength) text.take(maxLength).trimEnd() + "\u2026" else text
}
