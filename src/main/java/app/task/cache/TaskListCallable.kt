/*
 * Wraps a possibly null task list in a Callable whose call returns that same list.
 */
package app.task.cache

import androidx.annotation.VisibleForTesting
import com.zalvalin.projects.business.entity.task.Task
import java.util.concurrent.Callable

@VisibleForTesting
internal class TaskListCallable(
        private val tasks: List<Task>?
) : Callable<List<Task>> {
    override fun call() = tasks
}
