/*
 * Creates a new timer on the server for a project and an optional task. moveTimer validates the
 * project id, turns the task sentinel into null, and sends a create request through the DataSender
 * base. TimerIdExtractor reads the created timer's id from the response, and the callback key is
 * built from the project and task.
 */
package app.timer.sync

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.listener.DraftItemListener
import app.events.AppEventType
import app.projects.timer.TimerRepository
import app.projects.timer.payload.CreateProjectsTimerPayload
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer

class ProjectTimerInteractor(
    private val timersRepo: TimerRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : DataSender<Unit, Long, ProjectsTimer, DraftItemListener<Long, ProjectsTimer>>(
    eventManager
), TimerSubscriber {
    override fun moveTimer(projectId: Long, taskId: Long) {
        // An invalid project id throws IllegalArgumentException before any request is built.
        require(Project.isValidId(projectId)) { "projectId does not have a valid value." }
        // A task id of -1 means no task; for example, moveTimer(5, -1) sends a null task id and
        // uses the key "create_timer_5_null".
        val newTaskId: Long? = if (taskId == -1L) {
            null
        } else {
            taskId
        }
        val payload = CreateProjectsTimerPayload(projectId, newTaskId)
        // The request id comes from the payload's hashCode, and TimerIdExtractor turns the
        // returned timer into its id.
        sendSimpleDataAsync(
            timersRepo.createTimer(payload),
            TimerIdExtractor,
            doWhenSuccess = null,
            identifiable = null,
            requestId = payload.hashCode().toLong(),
            callbacksKey = CreateTimerKeys.keyFor(projectId, newTaskId)
        )
    }

    companion object CreateTimerKeys {
        private fun keyFor(projectId: Long, taskId: Long?): String {
            return "create_timer_${projectId}_$taskId"
        }
    }
}
