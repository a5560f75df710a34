/*
 * Chooses which repository query to run when setEnabled3 is called, based on the ids set earlier
 * through setProjectId and setTaskListId. A valid task list id wins even when a valid project id
 * is also set. With neither valid, setEnabled3 throws after the base call has already run. isReady
 * reports the same condition, so callers can check it first to avoid the exception; both ids start
 * at -1.
 */
package app.people.newtask

import app.loader.callback.DataCallback
import com.zalvalin.projects.business.entity.people.Person

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.people.PeopleListPresenter
import app.people2.PersonQueries
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tasklist.TaskList
import java.util.Locale

/**
 * Loads the people available for a new task: by task list when one is set, otherwise by project.
 */
class NewTaskPeoplePresenter(peopleRepo: PersonQueries, eventManager: BroadcastDispatcher<AppEventType>) : PeopleListPresenter<DataCallback<List<Person>>>(peopleRepo, eventManager), PeopleStatusPresenter {
    private var projectId: Long = -1
    private var taskListId: Long = -1
    private fun hasProject(): Boolean {
        return Project.isValidId(projectId)
    }

    private fun hasTaskList(): Boolean {
        return TaskList.isValidId(taskListId)
    }

    override fun setEnabled3(enabled: Boolean) {
        // The base call runs first, even on the path that ends in an exception.
        super.setEnabled3(enabled)
        if (hasTaskList()) {
            // Task list keys differ from project keys, e.g. id 12 gives
            // "available_people_for_new_task_in_tasklist_12".
            val callbackKey: String = String.format(Locale.US, "available_people_for_new_task_in_tasklist_%d", taskListId)
            executeRequestWithFlag(repository.getAvailablePeople("tasklist", taskListId), callbackKey, enabled)
        } else if (hasProject()) {
            // e.g. project 7 gives "available_people_for_new_task_at_7".
            val callbackKey: String = String.format(Locale.US, "available_people_for_new_task_at_%d", projectId)
            executeRequestWithFlag(repository.listPeopleInProject(projectId), callbackKey, enabled)
        } else {
            val msg: String = String.format(Locale.US, "You should specify tasklist id or project id for %s", NewTaskPeoplePresenter::class.java.simpleName)
            // Reached only when neither id is valid, the same case in which isReady returns false.
            throw IllegalStateException(msg)
        }
    }

    override fun isReady(): Boolean = hasTaskList() || hasProject()

    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    override fun setTaskListId(taskListId: Long) {
        this.taskListId = taskListId
    }
}
