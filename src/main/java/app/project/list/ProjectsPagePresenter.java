/*
 * Loads ProjectsPage data for a ProjectsPageCallback, requests single projects or their status,
 * and accepts category listeners; showProjects attaches a listener for Project items keyed by
 * Long.
 */
package app.project.list;

import app.category.list.CategoryListener;
import app.cache.draft.listener.DraftItemListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.project.cache.ProjectLoader;
import com.zalvalin.projects.business.entity.project.Project;
import com.zalvalin.projects.business.entity.project.ProjectsPage;

public interface ProjectsPagePresenter extends LoadableData<ProjectsPage, ProjectsPagePresenter.ProjectsPageCallback>, ProjectLoader, CategoryListener {
    void showProjects(DraftItemListener<Long, Project> projectListener);

    /**
     * Joins the paging DataListener for whole pages with the cache-holder DataListener for single
     * projects.
     */
    interface ProjectsPageCallback extends DataListener<ProjectsPage>, app.cache.holder.DataListener<Project> {
        void onProjectClicked(long id);
    }
}
