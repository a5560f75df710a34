/*
 * Applies DraftRepository's string-keyed save, load and delete requests to DraftQuickAddTasks
 * entities.
 */
package task.draft;

import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks;

import draft.DraftRepository;

public interface DraftQuickAddTasksRepository extends DraftRepository<DraftQuickAddTasks> { }
