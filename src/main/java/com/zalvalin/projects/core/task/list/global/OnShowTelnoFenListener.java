package com.zalvalin.projects.core.task.list.global;

/**
 * Opens the task list of one user.
 */
public interface OnShowTelnoFenListener {

    void onShowTelnoFen(long userId);
}
