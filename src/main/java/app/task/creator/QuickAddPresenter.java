package app.task.creator;

import com.zalvalin.projects.business.entity.task.QuickAddTasksData;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks;

import java.util.List;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;

/**
 * Draft store where one quick-add draft produces a list of tasks; both discard and save address it
 * by draft id.
 */
public interface QuickAddPresenter extends DraftStore<DraftQuickAddTasks, QuickAddTasksData, List<? extends Task>, QuickAddPresenter.QuickAddListener> {
    void discardQuickAdd(long draftId);

    void saveQuickAdd(long draftId);

    /**
     * Tags are given by name rather than by id.
     */
    void setTagNames(List<String> tagNames);

    public interface QuickAddListener extends DraftListener<DraftQuickAddTasks, QuickAddTasksData, List<? extends Task>> {
    }
}
