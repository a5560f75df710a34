/*
 * Holds the id of the selected project, which can be read, written and cleared.
 */
package app.projects.selection;

import app.cache.Clearable;

public interface ProjectSelection extends Clearable {
    long getSelectedProjectId();

    void setSelectedProjectId(long projectId);
}
