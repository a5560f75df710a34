package com.zalvalin.projects.core.task.detail;

/**
 * A parent of the task viewer's presenter interface (task.detail.view.DetailView). Written from that
 * one user, which calls no member of it.
 */
public interface TaskDetailsView {
}
