/*
 * Helpers that build raw SQL text for Room queries and wrap it with bind arguments in a
 * SimpleSQLiteQuery.
 */
package com.zalvalin.projects.data.cache.database.dao

import androidx.sqlite.db.SimpleSQLiteQuery

fun List<String>?.inClause(columnName: String): String? {
    // SELECT * FROM entity WHERE personId1 IN ('ROW_ID1', 'ROW_ID2')
    return this?.let {
        if (isNotEmpty()) {
            // For example, ["a","b"] with "id" gives "id IN ('a','b')"; a null or empty list gives
            // null.
            joinToString(",", "$columnName IN (", ")") { "'$it'" }
        } else {
            null
        }
    }
}

fun concatTextFilterWhereClause(terms: Array<out String?>, searchClause: String): String {
    // Two terms yield "clause AND clause"; the terms themselves never appear in the text.
    return terms.joinToString(" AND ") { searchClause }
}

fun String.explodeFilterTerms(): Array<String> {
    return split(" ").toTypedArray()
}

fun String.toSimpleSqlQuery(vararg args: Any?): SimpleSQLiteQuery {
    return SimpleSQLiteQuery(this, args)
}
