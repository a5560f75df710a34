/*
 * Projects-list view whose items are TaskListFullView; it adds no members.
 */
package com.zalvalin.projects.core.lists.tasklist;

import com.zalvalin.projects.core.activity.product.ProjectsListView;

public interface TaskListViewContract extends ProjectsListView<TaskListFullView> {
}
