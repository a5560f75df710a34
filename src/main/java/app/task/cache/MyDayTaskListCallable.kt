/*
 * Wraps a possibly null list of My Day tasks in a Callable whose call returns that same list.
 */
package app.task.cache

import com.zalvalin.projects.business.entity.task.MyDayTask
import java.util.concurrent.Callable

internal class MyDayTaskListCallable(
        private val myDayTasks: List<MyDayTask>?
) : Callable<List<MyDayTask>> {
    override fun call() = myDayTasks
}
