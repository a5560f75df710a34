/*
 * Supplies the generic entity deleter with time log requests. The overridden createDeleteRequest
 * and createLoadRequest forward an id to the protected deleteTimeLog and fetchTimeLog, which only
 * build repository request builders; running them is left to the base class.
 */
package app.timelog.delete

import app.cache.entity.AbstractEntityDeleter
import app.cache.entity.EntityListener
import app.cache.entity.NoDeleteArgs
import app.timelog.query.TimeLogRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.time.log.TimeLog

class TimeLogDeleter(
    private val timeLogsRepo: TimeLogRepository
) : AbstractEntityDeleter<Long, TimeLog, NoDeleteArgs, EntityListener<Long, TimeLog>>(), TimeLogSource {

    /**
     * Builds the delete request for one id but does not execute it.
     */
    protected fun deleteTimeLog(
        timeLogId: Long, deleteArgs: NoDeleteArgs
    ): DataRequest.DataRequestBuilder<Long> = timeLogsRepo.deleteTimeLog(timeLogId)

    /**
     * Builds the request that loads one time log by id.
     */
    protected fun fetchTimeLog(timeLogId: Long): DataRequest.DataRequestBuilder<TimeLog> =
        timeLogsRepo.getTimeLog(timeLogId)

    override fun createDeleteRequest(entityId: Long, deleteArgs: NoDeleteArgs): DataRequest.DataRequestBuilder<Long> =
        deleteTimeLog(entityId, deleteArgs)

    override fun createLoadRequest(entityId: Long): DataRequest.DataRequestBuilder<TimeLog> =
        fetchTimeLog(entityId)
}
