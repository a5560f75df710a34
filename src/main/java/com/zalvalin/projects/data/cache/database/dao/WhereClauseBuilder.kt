package com.zalvalin.projects.data.cache.database.dao

object WhereClauseBuilder {
    fun buildWhereClause(vararg whereClauses: String?): String {
        // A null or empty clause (an unset filter) adds no condition.
        val whereClausesList = whereClauses.filterNot { it.isNullOrEmpty() }
        // With no clauses this returns an empty string, so callers can append the result
        // unconditionally.
        if (whereClausesList.isEmpty()) {
            return ""
        }

        // For example, ("a = 1", "b = 2") gives "WHERE a = 1 AND b = 2".
        return whereClausesList.joinToString(" AND ", "WHERE ")
    }
}
