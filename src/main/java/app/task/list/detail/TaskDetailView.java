package app.task.list.detail;

import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.core.draft.list.DraftListEditor;

/**
 * Draft list editor for DraftTask that can also show or hide its details.
 */
public interface TaskDetailView extends DraftListEditor<DraftTask> {
    void hideDetails();

    void showDetails();
}
