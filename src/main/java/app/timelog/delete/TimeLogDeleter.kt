package app.timelog.delete

import app.cache.entity.AbstractEntityDeleter
import app.cache.entity.DeleteArgs
import app.cache.entity.NoDeleteArgs
import app.timelog.query.TimeLogRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.time.log.TimeLog

class TimeLogDeleter(
    private val timeLogsRepo: TimeLogRepository
) : AbstractEntityDeleter(), TimeLogSource {

    protected fun deleteTimeLog(
        timeLogId: Long, deleteArgs: NoDeleteArgs
    ): DataRequest.DataRequestBuilder<Long> = timeLogsRepo.deleteTimeLog(timeLogId)

    protected fun fetchTimeLog(timeLogId: Long): DataRequest.DataRequestBuilder<TimeLog> =
        timeLogsRepo.getTimeLog(timeLogId)

    /**
     * entityId may be any Number and is widened to Long. Any other type, or args that are not
     * NoDeleteArgs, throws ClassCastException.
     */
    override fun createDeleteRequest(entityId: Any, deleteArgs: DeleteArgs): DataRequest.DataRequestBuilder<Long> =
        deleteTimeLog((entityId as Number).toLong(), deleteArgs as NoDeleteArgs)

    /**
     * The same Number-to-Long widening applies to loads.
     */
    override fun createLoadRequest(entityId: Any): DataRequest.DataRequestBuilder<TimeLog> =
        fetchTimeLog((entityId as Number).toLong())
}
