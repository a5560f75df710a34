/*
 * Draft source typed on String, Long and ProjectsFile for one project, which also takes picked
 * URIs with their upload notification info.
 */
package app.upload.project;

import com.zalvalin.projects.business.entity.file.ProjectsFile;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import project.details.ProjectIdentified;

public interface FileSource extends DraftSource<String, Long, ProjectsFile, DraftItemListener<Long, ProjectsFile>>, UriSink, ProjectIdentified {

}
