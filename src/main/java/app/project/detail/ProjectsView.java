/*
 * Project view that can be refreshed, reporting through a callback that receives Project data,
 * ticks and the selected project page visibility.
 */
package app.project.detail;

import app.cache.holder.TickListener;
import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.project.Project;
import project.details.ProjectListener;
import project.features.ProjectPageVisibility;

public interface ProjectsView extends ProjectListener<ProjectsView.ProjectsViewCallback> {
    void refresh();

    interface ProjectsViewCallback extends DataCallback<Project>, TickListener {
        void onProjectSelected(ProjectPageVisibility page);
    }
}
