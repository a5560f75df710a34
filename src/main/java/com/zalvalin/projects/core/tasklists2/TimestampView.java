/*
 * Joins the tasks view contract with timestamp updates and adds nothing new.
 */
package com.zalvalin.projects.core.tasklists2;

import com.zalvalin.projects.core.task.list.TasksView;

public interface TimestampView extends TasksView, TimestampListener {

}
