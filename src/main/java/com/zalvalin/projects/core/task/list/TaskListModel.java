/*
 * Joins label formatting and project name display into one model type, adding nothing.
 */
package com.zalvalin.projects.core.task.list;

import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.task.list.global.TaskLabelFormatter;

public interface TaskListModel extends TaskLabelFormatter, ProjectNameView {
}
