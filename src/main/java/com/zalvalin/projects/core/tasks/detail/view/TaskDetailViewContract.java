/*
 * Projects-list view whose items are TaskDetailFullView; it adds no members.
 */
package com.zalvalin.projects.core.tasks.detail.view;

import com.zalvalin.projects.core.activity.product.ProjectsListView;

public interface TaskDetailViewContract extends ProjectsListView<TaskDetailFullView> {
}
