/*
 * Joins a listing source of ProjectsPage keyed by ProjectParams with the projects page presenter
 * contract.
 */
package app.project.list;

import app.cache.sync.ListingSource;
import app.project.ProjectParams;
import com.zalvalin.projects.business.entity.project.ProjectsPage;

public interface ProjectsPageController extends ListingSource<ProjectsPage, ProjectParams, ProjectsPagePresenter.ProjectsPageCallback>, ProjectsPagePresenter {
}
