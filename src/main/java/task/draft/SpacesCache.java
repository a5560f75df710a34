/*
 * Stores DraftTask entities through DraftRepository's string-keyed save, load and delete requests.
 */
package task.draft;

import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import draft.DraftRepository;

public interface SpacesCache extends DraftRepository<DraftTask> {
}
