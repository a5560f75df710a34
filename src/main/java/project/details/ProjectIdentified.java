package project.details;

/**
 * Same onProjectChanged signature as ProjectListener, so one class can implement both.
 */
public interface ProjectIdentified {

    /**
     * Sets the project being viewed
     */
    void onProjectChanged(long projectId);

    /**
     * @return the id of the current project
     */
    long getProjectId();

}
