/*
 * StateUpdater fixed to Long keys, Project values and Boolean state.
 */
package app.project.cache;

import app.cache.draft.identity.StateUpdater;
import com.zalvalin.projects.business.entity.project.Project;

public final class ProjectCache extends StateUpdater<Long, Project, Boolean> {}
