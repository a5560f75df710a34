/*
 * Draft list source whose drafts are quick-add task batches.
 */
package app.task.creator;

import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks;

import app.core.draft.list.DraftListSource;

public interface QuickAddDraftSource extends DraftListSource<DraftQuickAddTasks> {
}
