/*
 * Stores timers through a Room-backed SyncRepository and answers paged timer queries. query picks
 * one of three DAO listings depending on whether projectId and taskId are set, and uses
 * computeOffset for the offset. Whenever related data is inserted, the timer's task name is also
 * written to the task DAO.
 */
package app.cache.timers

import androidx.room.RoomDatabase
import app.cache.disk.QueryStore
import app.paging.computeOffset
import app.projects.timer.ProjectsTimerParams
import app.task.cache.TaskDao
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskName
import com.zalvalin.projects.business.entity.time.timer.BaseProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

class ProjectsTimerCache(projectsDb: RoomDatabase, private val timersDao: TimerCache, private val tasksDao: TaskDao) : SyncRepository<Long, BaseProjectsTimer, ProjectsTimer>(projectsDb, timersDao), QueryStore<Long, ProjectsTimer, ProjectsTimerParams> {
    private fun syncTaskName(timer: ProjectsTimer) {
        val taskId = timer.taskId
        val taskName = timer.taskName
        // Saves only when the task id passes Task.isValidId and a name is present, so timers
        // without a task leave stored task names untouched.
        if (Task.isValidId(taskId) && taskName != null) {
            tasksDao.saveTaskName(TaskName(taskId, taskName))
        }
    }

    override fun query(requestParams: ProjectsTimerParams): List<ProjectsTimer> {
        val offset = requestParams.computeOffset()
        val projectId = requestParams.projectId
        val taskId = requestParams.taskId
        // A taskId without a projectId falls through to the unfiltered branch. For example, taskId
        // 5 with a null projectId lists all timers page by page.
        return if (taskId != null && projectId != null) {
            timersDao.listBetween(projectId, taskId, offset, requestParams.pageSize)
        } else if (projectId != null) {
            timersDao.listByStart(projectId, offset, requestParams.pageSize)
        } else {
            timersDao.listPage(offset, requestParams.pageSize)
        }
    }

    /**
     * Nothing related is cleared before a timer is deleted, so saved task names stay.
     */
    override fun onBeforeDelete(item: ProjectsTimer) {
    }

    override fun insertRelated(item: ProjectsTimer) {
        syncTaskName(item)
    }
}
