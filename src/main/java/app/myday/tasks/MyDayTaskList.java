/*
 * Task list contract specialized to MyDayTask items, with lists of them as the data and listener
 * payload.
 */
package app.myday.tasks;

import com.zalvalin.projects.business.entity.task.MyDayTask;

import app.tasks.contract.TaskListContract;

import java.util.List;

public interface MyDayTaskList extends TaskListContract<List<? extends MyDayTask>, MyDayTask,
        TaskListContract.TaskListener<List<? extends MyDayTask>, MyDayTask>> {
}
