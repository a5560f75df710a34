/*
 * Answers TimeLogParams queries from the local TimeLogDao, reading one page at a time with the
 * offset and limit taken from the params.
 */
package app.timelog.data.dao

import app.paging.computeOffset
import app.cache.disk.QueryStore
import app.cache.disk.relation.SecondaryListCacheImpl
import app.timelog.query.TimeLogParams
import com.zalvalin.projects.business.entity.time.log.TimeLog

class TimeLogCache(
    private val dao: TimeLogDao
) : SecondaryListCacheImpl<Long, TimeLog>(dao),
    QueryStore<Long, TimeLog, TimeLogParams> {

    /**
     * Branch order mirrors TimeLogApiRepository.fetchFirstPage, so a given params object selects
     * the same kind of filter locally as it does remotely. The order is user plus project, then
     * project without task, then task; any other combination throws.
     */
    override fun query(requestParams: TimeLogParams): List<TimeLog> {
        val offset = requestParams.computeOffset()
        val limit = requestParams.pageSize
        val data: List<TimeLog>?
        data = when {
            requestParams.hasProjectId() && requestParams.hasUserId() -> dao.queryByUserAndProject(
                requestParams.userId,
                requestParams.projectId,
                requestParams.orderBy,
                requestParams.orderMode,
                offset,
                limit
            )
            requestParams.hasProjectId() && !requestParams.hasTaskId() -> dao.queryByProjectId(
                requestParams.projectId,
                requestParams.orderBy,
                requestParams.orderMode,
                offset,
                limit
            )
            requestParams.hasTaskId() -> dao.queryByTaskId(
                requestParams.taskId,
                requestParams.orderBy,
                requestParams.orderMode,
                offset,
                limit
            )
            else -> {
                throw IllegalArgumentException(
                    "No valid taskId (${requestParams.taskId}), projectId (${requestParams.projectId}) or " +
                        "userId (${requestParams.userId}) set."
                )
            }
        }

        // A null result from the dao becomes an empty list, so callers never receive null.
        return data ?: emptyList()
    }
}
