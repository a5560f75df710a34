package com.zalvalin.projects.business.entity.time.timer

import androidx.annotation.Keep
import app.time2.Iso8601Dates
import app.core.paging.PageItem
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.time.timer.detail.TimerDetails
import com.zalvalin.projects.business.entity.time.timer.detail.TimerState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The main representation of a timer in the business layer.
 */
@Keep
class ProjectsTimer(
    id: Long,
    projectId: Long,
    taskId: Long,
    details: TimerDetails,
    state: TimerState
) : BaseProjectsTimer(id, projectId, taskId, details, state),
    TimestampedEntity, PageItem {

    override val lastModifiedAt: String get() = state.lastModifiedAt

    @Volatile
    var taskName: String? = null

    @Volatile
    private var serverTimerDeviceTimeDelta = INVALID_DELTA_MILLIS

    /**
     * @return grabs the absolute elapsed timer seconds. Returns the saved duration if not running, or -1 if errored.
     */
    val elapsedTimeSeconds: Long
        get() {

            if (!isRunning)
            // if the timer is NOT running we only care about the duration it was running the last time.
            {
                // Stopped timers report only the stored duration, and lastStartedAt is never
                // parsed.
                return state.duration
            } else // the timer is RUNNING, so we must calculate its elapsed time
            {
                // Read through the replaceable companion clock so the device time can be
                // substituted.
                val now = currentTimeInMillis()

                val longStart = startTime.time

                // if the local device clock is wrong (in the future), try to read the time sent by backend
                // if THAT is still wrong, the elapsed time cannot be calculated
                val myStartSeconds = TimeUnit.MILLISECONDS.toSeconds(now - longStart).let { elapsedTime ->
                    if (elapsedTime < 0L) // device time wrong? serverTime should be more accurate at this point
                    {
                        getStartSecondsFromServerTimer(now, longStart)
                    } else {
                        elapsedTime
                    }
                }

                // Still negative when even server time precedes the start, so report INVALID_TIMER
                // rather than a wrong total.
                return if (myStartSeconds >= 0)
                    myStartSeconds + state.duration
                else
                    INVALID_TIMER
            }
        }

    /**
     * @return the date corresponding to [TimerState.lastStartedAt].
     */
    val startTime: Date
        get() = Iso8601Dates.parseCached(state.lastStartedAt)

    /**
     * @return true if this timer is on the given project and not assigned to a task.
     */
    fun isAssignedToProject(projectId: Long): Boolean {
        // A taskId failing Task.isValidId means the timer is on the project itself.
        return this.projectId == projectId && !Task.isValidId(taskId)
    }

    fun isAssignedToTask(taskId: Long): Boolean {
        return this.taskId == taskId
    }

    /**
     * @return true if the project timer is deleted false otherwise.
     */
    override val isDeleted: Boolean get() {
        return state.isDeleted
    }

    /**
     * @return true if the timer is currently running, false otherwise
     */
    val isRunning: Boolean
        get() = state.isRunning

    /**
     * Delta is server time minus device time. For example, device 1,000 ms and server 5,000 ms
     * give 4,000, and a start at 3,000 yields (1,000 + 4,000 − 3,000) / 1,000 = 2 s.
     */
    private fun getStartSecondsFromServerTimer(currentDeviceTime: Long, lastStartedAtTime: Long): Long {
        // calculate serverTime delta from device
        val serverTimerDeviceTime = Iso8601Dates.parseCached(state.serverTime).time - currentDeviceTime
        // store it in a volatile so we deduce quickly if it was valid to calculate last time
        if (serverTimerDeviceTimeDelta == INVALID_DELTA_MILLIS) {
            // Only the first delta is kept. State is immutable, so serverTime cannot change for
            // this instance.
            serverTimerDeviceTimeDelta = serverTimerDeviceTime
        }
        // A negative delta means the server is behind the device, so it cannot correct a start
        // that is already in the device's future.
        return if (serverTimerDeviceTimeDelta >= 0) {
            TimeUnit.MILLISECONDS.toSeconds(currentDeviceTime + serverTimerDeviceTimeDelta - lastStartedAtTime)
        } else INVALID_TIMER
    }

    companion object {

        const val INVALID_TIMER = -1L

        /**
         * Marks the delta as not yet computed.
         */
        private const val INVALID_DELTA_MILLIS = Long.MIN_VALUE

        /**
         * Supplies the current time in millis used by elapsedTimeSeconds.
         */
        var currentTimeInMillis: () -> Long = object : () -> Long {
            /**
             * @return the current date/time in UTC millis since epoch.
             */
            fun currentUtcMillis(): Long {
                return Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            }

            override operator fun invoke(): Long {
                return currentUtcMillis()
            }
        }
    }
}
