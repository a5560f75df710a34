/*
 * Draft store of DraftTask keyed by Long over Task. Its callback combines draft events with task
 * selection and title updates.
 */
package app.task.title.draft;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;
import app.task.select.TaskSelection;

public interface DraftTitleView extends DraftStore<DraftTask, Long, Task, DraftTitleView.DraftTitleCallback> {

    interface DraftTitleCallback extends DraftListener<DraftTask, Long, Task>, TaskSelection {
    }
}
