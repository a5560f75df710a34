/*
 * List controller for project files that also stores a file version id and size through paired
 * setters and getters.
 */
package app.file;

import com.zalvalin.projects.business.entity.file.ProjectsFile;

import app.data.loader.ListController;

public interface FileContract<T> extends ListController<ProjectsFile, T> {
    void setVersion(long versionId);

    void setSize(long fileSize);

    long getVersion();

    long getSize();
}
