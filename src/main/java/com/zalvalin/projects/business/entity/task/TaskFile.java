/*
 * Immutable value pairing a task id with a file id that can also act as a paging source; equality,
 * hash and text form all depend on exactly these two ids.
 */
package com.zalvalin.projects.business.entity.task;

import app.core.paging.PageSource;

public final class TaskFile implements PageSource {
    private final long taskId;
    private final long fileId;

    public TaskFile(long taskId, long fileId) {
        this.taskId = taskId;
        this.fileId = fileId;
    }

    public final long getFileId() {
        return this.fileId;
    }

    public final long getTaskId() {
        return this.taskId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaskFile) {
                TaskFile other = (TaskFile)obj;
                if (this.taskId == other.taskId && this.fileId == other.fileId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Weighting the task id by 31 keeps swapped pairs apart: ids (1, 2) hash to 1*31+2 = 33,
        // while (2, 1) hash to 2*31+1 = 63.
        return Long.hashCode(this.taskId) * 31 + Long.hashCode(this.fileId);
    }

    @Override
    public String toString() {
        return "TaskFile(taskId=" + this.taskId + ", fileId=" + this.fileId + ")";
    }
}
