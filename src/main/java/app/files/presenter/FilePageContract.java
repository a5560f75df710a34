/*
 * Loadable source of project file pages that reports to a DataListener, accepts picked URIs with
 * upload info, and is tied to a project id.
 */
package app.files.presenter;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.file.ProjectsFile;
import com.zalvalin.projects.business.entity.file.ProjectsFilePage;

import app.cache.draft.listener.DraftItemListener;
import app.pagination.LoadableData;
import project.details.ProjectIdentified;
import app.upload.project.UriSink;

public interface FilePageContract extends LoadableData<ProjectsFilePage, DataListener<ProjectsFilePage>>, UriSink, ProjectIdentified {
    /**
     * Hands over a listener for single project files keyed by Long values.
     */
    void onFilesLoaded(DraftItemListener<Long, ProjectsFile> listener);
}
