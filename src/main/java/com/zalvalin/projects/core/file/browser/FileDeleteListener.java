/*
 * Callback that receives the id of a file after its deletion.
 */
package com.zalvalin.projects.core.file.browser;

public interface FileDeleteListener {
    void onFileDeleted(long fileId);
}
