package app.task.creator;

import com.zalvalin.projects.business.entity.task.QuickAddTasksData;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks;

import java.util.List;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;

/**
 * Draft store where one quick-add draft produces a list of tasks; discardQuickAdd sets the draft's
 * project id and saveQuickAdd its task list id.
 */
public interface QuickAddPresenter extends DraftStore<DraftQuickAddTasks, QuickAddTasksData, List<? extends Task>, QuickAddPresenter.QuickAddListener> {
    void discardQuickAdd(long projectId);

    void saveQuickAdd(long taskListId);

    /**
     * The titles of the tasks to add, one task each.
     */
    void setTagNames(List<String> taskTitles);

    public interface QuickAddListener extends DraftListener<DraftQuickAddTasks, QuickAddTasksData, List<? extends Task>> {
    }
}
