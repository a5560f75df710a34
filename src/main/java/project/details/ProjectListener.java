package project.details;

import com.zalvalin.projects.business.entity.project.Project;

import app.data.loader.ListController;

/**
 * @param <Listener> the listener type
 */
public interface ProjectListener<Listener> extends ListController<Project, Listener> {

	/**
	 * Sets the project being viewed
	 * @param projectId the project id being viewed
	 */
	void onProjectChanged(long projectId);

}
