/*
 * Specialization of DetailView for the task picker that adds no members.
 */
package com.zalvalin.projects.core.taskpicker;

import com.zalvalin.projects.core.editor.DetailView;

public interface TaskListModel extends DetailView {

}
