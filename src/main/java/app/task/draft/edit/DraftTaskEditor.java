/*
 * Narrows the draft list source to DraftTask items.
 */
package app.task.draft.edit;

import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.core.draft.list.DraftListSource;

public interface DraftTaskEditor extends DraftListSource<DraftTask> {}
