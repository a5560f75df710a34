/*
 * Reports a file copied into a project folder, or a file moved to another folder.
 */
package com.zalvalin.projects.core.file.details;

public interface FileSelectionListener {
    void onFileCopied(long fileId, long projectId, long folderId);

    void onFileMoved(long fileId, long folderId);
}
