/*
 * Item view for task lists that is both a projects-list item view and a resources holder.
 */
package com.zalvalin.projects.core.lists.tasklist;

import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.activity.product.ProjectsListItemView;

public interface TaskListFullView extends ProjectsListItemView, ResourcesHolder {
}
