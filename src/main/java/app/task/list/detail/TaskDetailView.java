package app.task.list.detail;

import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.core.draft.list.DraftListEditor;

/**
 * Draft list editor for DraftTask that can also reset its title or description.
 */
public interface TaskDetailView extends DraftListEditor<DraftTask> {
    void resetTitle();

    void resetDescription();
}
