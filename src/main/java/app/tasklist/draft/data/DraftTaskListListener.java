/*
 * DraftListSource fixed to DraftTaskList drafts; it declares no members of its own.
 */
package app.tasklist.draft.data;

import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList;

import app.core.draft.list.DraftListSource;

public interface DraftTaskListListener extends DraftListSource<DraftTaskList> {
}
