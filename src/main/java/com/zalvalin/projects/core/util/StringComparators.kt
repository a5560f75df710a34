/*
 * Case-insensitive string comparators; descending negates the ascending result, so equal strings
 * still compare as 0.
 */
package com.zalvalin.projects.core.util

import java.util.Comparator

object StringComparators {
    val ascending: Comparator<String> = Comparator { a, b -> compareIgnoreCase(a, b) }
    val descending: Comparator<String> = Comparator { a, b -> -compareIgnoreCase(a, b) }

    private fun compareIgnoreCase(a: String, b: String): Int = a.compareTo(b, ignoreCase = true)
}
