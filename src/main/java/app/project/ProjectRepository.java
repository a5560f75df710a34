/*
 * Declares project requests as DataRequestBuilders: create and update from a CreateProjectPayload,
 * posting a DraftProjectUpdate, starring and unstarring, fetching by id, a page keyed by
 * ProjectParams and the full list. Loading the interface runs initHolder through
 * holderInitialized, which forces the holder's single instance to exist.
 */
package app.project;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.project.Project;
import com.zalvalin.projects.business.entity.project.ProjectsPage;

import app.cache.Clearable;
import app.project.create.CreateProjectPayload;

import java.util.List;

public interface ProjectRepository extends Clearable {
    boolean holderInitialized = initHolder();

    static boolean initHolder() {
        // Touches the holder so it is initialised together with the interface.
        ProjectRepositoryHolder holder = ProjectRepositoryHolder.INSTANCE;
        return true;
    }

    /**
     * Creates a project from the payload; the request yields the new project's id, boxed as Long.
     */
    DataRequestBuilder<Long> createProject(CreateProjectPayload createProjectPayload);

    DataRequestBuilder<Project> getProjectById(long projectId);

    /**
     * Update takes the same payload type as create and also yields a Long.
     */
    DataRequestBuilder<Long> updateProject(long projectId, CreateProjectPayload payload);

    DataRequestBuilder<Long> postProjectUpdate(long projectId, com.zalvalin.projects.business.entity.project.update.DraftProjectUpdate draft);

    /**
     * Starring and unstarring both yield the Project returned by the request.
     */
    DataRequestBuilder<Project> unstarProject(long projectId);

    DataRequestBuilder<Project> starProject(long projectId);

    DataRequestBuilder<ProjectsPage> getProjectsPage(ProjectParams projectParams);

    DataRequestBuilder<List<Project>> listProjects();

    /**
     * The private constructor leaves INSTANCE as the only holder object.
     */
    final class ProjectRepositoryHolder {
        static final ProjectRepositoryHolder INSTANCE = new ProjectRepositoryHolder();

        private ProjectRepositoryHolder() {
        }
    }
}
