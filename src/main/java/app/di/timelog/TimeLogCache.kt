/*
 * Handles time-log delete requests under the name "TimeLog": performDelete passes the id to the
 * API repository's deleteTimeLog, and the data repository is resolved lazily through Dagger.
 */
package app.di.timelog

import app.cache.RequestFactory
import app.data.repository.delete.EntityDeleteRequest
import draft.marker.DraftMarkerInstance
import app.timelog.TimeLogApiRepository
import com.zalvalin.projects.business.entity.time.log.TimeLog
import dagger.Lazy

class TimeLogCache(
    private val repoLazy: Lazy<RequestFactory<Long, TimeLog>>,
    private val repoHelper: TimeLogApiRepository,
) : EntityDeleteRequest<Long, DraftMarkerInstance>("TimeLog") {

    override fun performDelete(id: Long, marker: DraftMarkerInstance) {
        removeTimeLog(id, marker)
    }

    override fun getDataRepository(): RequestFactory<Long, TimeLog> {
        // Dagger's Lazy builds the repository on the first get and returns that same instance
        // afterwards.
        return repoLazy.get()
    }

    protected fun removeTimeLog(timeLogId: Long, payload: DraftMarkerInstance) {
        repoHelper.deleteTimeLog(timeLogId)
    }
}
