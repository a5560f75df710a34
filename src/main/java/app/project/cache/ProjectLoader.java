/*
 * Requests a project or its status by id, reporting through a RevertableStateAction callback.
 */
package app.project.cache;

import app.cache.draft.identity.RevertableStateAction;

public interface ProjectLoader {
    void requestProject(long id, RevertableStateAction<Long, Boolean> callback);
    void requestProjectStatus(long id, RevertableStateAction<Long, Boolean> callback);
}
