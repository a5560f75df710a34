/*
 * Item view for task details that is both a projects-list item view and a resources holder.
 */
package com.zalvalin.projects.core.tasks.detail.view;

import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.activity.product.ProjectsListItemView;

public interface TaskDetailFullView extends ProjectsListItemView, ResourcesHolder {
}
