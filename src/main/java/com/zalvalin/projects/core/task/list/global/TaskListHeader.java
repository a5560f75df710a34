package com.zalvalin.projects.core.task.list.global;

/**
 * View which can display a header.
 */
public interface TaskListHeader extends TaskLabelFormatter {

    CharSequence getHeaderText();

    /**
     * The root project name comes first, then the project name.
     */
    CharSequence buildHeader(String rootProjectName, String projectName);

}
