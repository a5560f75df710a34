/*
 * Builds raw SQLite SELECT queries over the time_logs table for project, task or user-plus-project
 * filters, and hands them to the abstract runQuery that subclasses implement. Each query skips
 * rows flagged isDeleted, sorts by a column mapped from orderBy, and pages with bound LIMIT
 * parameters.
 */
package app.timelog.data.dao

import app.cache.disk.relation.RawRelationStore
import com.zalvalin.projects.business.entity.time.log.TimeLog
import androidx.sqlite.db.SimpleSQLiteQuery

abstract class TimeLogDao : RawRelationStore<Long, TimeLog> {

    fun queryByProjectId(
        projectId: Long,
        orderBy: String,
        orderMode: String,
        offset: Int,
        pageSize: Int
    ): List<TimeLog> {
        return runQuery(
            buildQuery(
                "projectId=$projectId",
                orderBy,
                orderMode,
                offset,
                pageSize
            )
        )
    }

    fun queryByTaskId(
        taskId: Long,
        orderBy: String,
        orderMode: String,
        offset: Int,
        pageSize: Int
    ): List<TimeLog> {
        return runQuery(
            buildQuery(
                "taskId=$taskId",
                orderBy,
                orderMode,
                offset,
                pageSize
            )
        )
    }

    fun queryByUserAndProject(
        userId: Long,
        projectId: Long,
        orderBy: String,
        orderMode: String,
        offset: Int,
        pageSize: Int
    ): List<TimeLog> {
        return runQuery(
            buildQuery(
                "userId=$userId AND projectId=$projectId",
                orderBy,
                orderMode,
                offset,
                pageSize
            )
        )
    }

    /**
     * Subclasses execute the built query, and the three query methods return its result unchanged.
     */
    abstract fun runQuery(query: SimpleSQLiteQuery): List<TimeLog>

    private fun buildQuery(
        where: String,
        orderBy: String,
        orderMode: String,
        offset: Int,
        pageSize: Int
    ): SimpleSQLiteQuery {
        // The ids are Long values placed directly into the WHERE text. Offset and page size are
        // bound to LIMIT ?,?, which SQLite reads as offset then count, so offset 40 with pageSize
        // 20 returns rows 41 to 60. orderMode is inserted exactly as given.
        return SimpleSQLiteQuery(
            "SELECT * FROM time_logs WHERE " +
                "$where AND isDeleted = 0" +
                " ORDER BY ${mapOrderByColumn(orderBy)} $orderMode LIMIT ?,?",
            arrayOf(offset, pageSize)
        )
    }

    /**
     * Only "date" is accepted, and it maps to the column date_startDate; any other value throws
     * before the query runs.
     */
    private fun mapOrderByColumn(orderBy: String): String {
        return when (orderBy) {
            "date" -> "date_startDate"
            else -> throw IllegalArgumentException(
                "Invalid orderBy ($orderBy) for TimeLogParams passed."
            )
        }
    }
}
