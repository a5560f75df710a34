/*
 * Lists one person's time logs a week at a time. It only overrides the userId that the base
 * presenter passes to its time log request.
 */
package timelog

import app.locale.ExtendedContract
import app.people.cache.PeopleRepository
import app.timelog.TimeLogConverter
import com.zalvalin.projects.core.people.converter.PersonConverter
import com.zalvalin.projects.core.timelog.list.TimeLogUiModelMapper
import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate

/**
 * One person's time logs, a week at a time, as [TimeLogPresenter] lists everyone's.
 */
class UserTimeLogPresenter(
    timeLogsApi: TimeLogServiceDelegate,
    converter: TimeLogConverter,
    mapper: TimeLogUiModelMapper,
    settings: ExtendedContract,
    peopleRepository: PeopleRepository,
    personConverter: PersonConverter
) : TimeLogPresenter(timeLogsApi, converter, mapper, settings, peopleRepository, personConverter) {

    /**
     * Stays null until setUserId runs, and null lists everyone's logs.
     */
    override var userId: Long? = null
        private set

    /**
     * Doesn't refresh. The base presenter loads on attachView, so this should be called first for
     * the first week to be filtered.
     */
    fun setUserId(userId: Long) {
        this.userId = userId
    }
}
