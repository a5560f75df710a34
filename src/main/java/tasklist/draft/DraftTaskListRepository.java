/*
 * Applies DraftRepository's string-keyed save, load and delete requests to DraftTaskList entities.
 */
package tasklist.draft;

import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList;

import draft.DraftRepository;

public interface DraftTaskListRepository extends DraftRepository<DraftTaskList> { }
