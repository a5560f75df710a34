/*
 * Listing source for project file pages that is queried with ProjectsFileParams, reports pages to
 * a DataListener and is scoped to a project.
 */
package app.files.presenter;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.file.ProjectsFilePage;

import app.cache.sync.ListingSource;
import app.files.ProjectsFileParams;
import project.details.ProjectIdentified;

public interface FilePageSource extends ListingSource<ProjectsFilePage, ProjectsFileParams, DataListener<ProjectsFilePage>>, ProjectIdentified {
}
